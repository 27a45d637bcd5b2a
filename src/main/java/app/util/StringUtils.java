package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.Keep;

/**
 * 白话简述：这合集主打字符对应处理操作行为工具类。
 * 比如去把不成文或者联网下来带着特殊标记的混乱文字格式予以转正转码的一体化统筹管理代理人角色。
 */
@Keep
public class StringUtils {

	/**
	 * 白话简述：破译过度转码表现，将悬置高歌带着斜杠与编号头封装的终端语法揭秘到底。
	 */
	public static String decodeUnicodeEscapes(String content)
	{
		if (content == null)
			return "";

		String re = content;
		String reg = "(\\\\u(\\p{XDigit}{4}))";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(re);
		while(m.find())
		{
			int i = Integer.parseInt(m.group(2) , 16);
			char c = (char)i;
			re = re.replace(m.group(1) , c + "");
		}
		return re;
	}
	
	/**
	 * 白话简述：从经历过互联网下载后缩头缩尾隐去含义甚至带入符号变态版风格的半成品拿回来做 UTF-8 化。
	 */
	public static String urlEncodeUtf8(String url)
	{
		return urlEncode(url , "utf-8");
	}
	
	/**
	 * 白话简述：给那些飞天上天被遮蔽形貌编码信息提取解开重新定向规关板本真面貌。
	 */
	public static String urlDecodeUtf8(String url)
	{
		return urlDecode(url , "utf-8");
	}
	
	/**
	 * 白话简述：在那玩弄超时才识认的终端字体功底体系中再造层深沉的 Unicode 皇家钢印加密工艺处理单元对接工场。
	 */
	public static String escapeUnicodeAll(String gb)
	{
		return escapeUnicode(gb , false);
	}
	
	/**
	 * 白话简述：提炼压缩解码处理去掉了那层变态包装百足虫的长毒素 URL 处理水东游龙回归源头。
	 */
	public static String urlDecode(String url , String coding)
	{
		try
		{
			return URLDecoder.decode(url , coding);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	public static String urlEncode(String url , String coding)
	{
		try
		{
			return URLEncoder.encode(url , coding);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 白话简述：实现跨象形语言拼写渲染沟壑断层或强行退回传统字体保护模式系统中通行无阻碍的密码强加压抑解压层。
	 */
	public static String escapeUnicode(String gb, boolean onlyGb)
	{
		if (gb == null)
			return "";

		if (!onlyGb)
		{
			StringBuffer buffer = new StringBuffer("");
			try
			{
				byte[] bts = gb.getBytes("UTF-16BE");
				for (int i = 0; i < bts.length - 1; i += 2)
				{
					buffer.append("\\u");
					String str_tmp = Integer.toHexString(bts[i + 1] & 0xff);
					String high = Integer.toHexString(bts[i] & 0xff);
					// 每个字节补足两位十六进制
					if (high.length() < 2)
						buffer.append("0");
					buffer.append(high);
					for (int j = str_tmp.length(); j < 2; j++)
					{
						buffer.append("0");
					}
					buffer.append(str_tmp);
				}
				return buffer.toString();
			}
			catch (UnsupportedEncodingException e)
			{
				return gb;
			}
		}
		else
		{
			String re = gb;
			String reg = "[^\\u0000-\\u00ff]{1}";
			Pattern p = Pattern.compile(reg);
			Matcher m = p.matcher(re);
			while(m.find())
			{
				String s = m.group();
				StringBuffer buffer = new StringBuffer("");
				
				try
				{
					byte[] bts = s.getBytes("UTF-16BE");
					for (int i = 0; i < bts.length - 1; i += 2)
					{
						buffer.append("\\u");
						String str_tmp = Integer.toHexString(bts[i + 1] & 0xff);
						String high = Integer.toHexString(bts[i] & 0xff);
						// 每个字节补足两位十六进制
						if (high.length() < 2)
							buffer.append("0");
						buffer.append(high);
						for (int j = str_tmp.length(); j < 2; j++)
						{
							buffer.append("0");
						}
						buffer.append(str_tmp);
					}
					
					String r = buffer.toString();
					re = re.replace(s , r);
				}
				catch (UnsupportedEncodingException e)
				{}
			}
			return re;
		}
	}
	
	/**
	 * 白话简述：将不同语言体系的地壳字库进行打散橡胶式重铸转交代理服务。
	 */
	public static String convertCharset(String content, String beforeEncoding, String afterEncoding)
	{
		try
		{
			content = new String(content.getBytes(beforeEncoding) , afterEncoding);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			content = "";
		}
		return content;
	}
}
