package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.annotation.Keep;

/**
 * 编码工具,Unicode转换,编码转换,URL编码
 */
@Keep

public class EncodingUtils {

    /**
     * 转换为Unicode文本
     *
     * @param content 文本
     * @return 返回Unicode编码格式的文本
     */
    public static String toUnicodeEscape(String content) {

        return escapeUnicode(content, false);

    }

    /**
     * URL编码
     *
     * @param content  要编码是内容
     * @param encoding 编码格式
     * @return 返回编码后的字符串
     */
    public static String urlEncode(String content, String encoding) {

        String result = "";

        try {
            result = URLEncoder.encode(content, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 使用UTF-8转换URL内容换回原始内容
     *
     * @param content 要转换的字符串
     * @return 返回解码的字符串
     */
    public static String urlDecodeUtf8(String content) {

        return urlDecode(content, "utf-8");
    }

    /**
     * 使用UTF-8URL编码
     *
     * @param content 要编码的字符串
     * @return 返回编码后的字符串
     */
    public static String urlEncodeUtf8(String content) {

        return urlEncode(content, "utf-8");
    }

    /**
     * 转换Unicode为字符串
     * @param content Unicode文本
     * @return 返回字符串
     */
    public static String unescapeUnicode(String content){

        if(content == null) return  "";

        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(content);
        char ch;

        while (matcher.find()){
            ch = (char)Integer.parseInt(matcher.group(2),16);
            content = content.replace(matcher.group(1),ch +"");
        }

        return  content;
    }

    /**
     * 转换为Unicode编码文本
     *
     * @param content     要转换的文本
     * @param retainLetter 是否保留英文和符号
     * @return 返回Unicode编码格式的文本
     */
    public static String escapeUnicode(String content, boolean retainLetter) {

        if (content == null) return "";

        if (!retainLetter) {

            StringBuffer unicode = new StringBuffer("");

            try {

                byte[] bs = content.getBytes("UTF-16BE");

                for (int i = 0; i < bs.length - 1; i += 2) {

                    unicode.append("\\u");

                    String tmp = Integer.toHexString(bs[i + 1] & 0xff);
                    String high = Integer.toHexString(bs[i] & 0xff);

                    // 每个字节补足两位十六进制
                    for (int l = high.length(); l < 2; ++l) {
                        unicode.append("0");
                    }

                    unicode.append(high);

                    for (int l = tmp.length(); l < 2; ++l) {
                        unicode.append("0");
                    }

                    unicode.append(tmp);

                }

                content = unicode.toString();

            } catch (UnsupportedEncodingException e) {

            }

            return content;

        } else {

            Matcher m = Pattern.compile("[^\\u0000-\\u00ff]{1}").matcher(content);

            while (m.find()) {

                String tmp = m.group();
                StringBuffer unicode = new StringBuffer("");

                try {

                    byte[] bs = tmp.getBytes("UTF-16BE");

                    for (int i = 0; i < bs.length - 1; i += 2) {

                        unicode.append("\\u");

                        String ts = Integer.toHexString(bs[i + 1] & 0xff);
                        String high = Integer.toHexString(bs[i] & 0xff);

                        // 每个字节补足两位十六进制
                        for (int l = high.length(); l < 2; ++l) {
                            unicode.append("0");
                        }

                        unicode.append(high);

                        for (int l = ts.length(); l < 2; ++l) {
                            unicode.append("0");
                        }

                        unicode.append(ts);
                    }

                    content = content.replace(tmp, unicode.toString());

                } catch (UnsupportedEncodingException e) {

                }
            }

            return content;
        }
    }


    /**
     * 转换字符串编码
     *
     * @param content        要转换的字符串
     * @param beforeEncoding 转换前的编码
     * @param afterEncoding  转换后的编码
     * @return 返回转换后的字符串
     */
    public static String convertCharset(String content, String beforeEncoding, String afterEncoding) {

        String result = "";

        try {
            result = new String(content.getBytes(beforeEncoding), afterEncoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 使用指定编码转换URL内容换回原始内容
     *
     * @param content  要转换的字符串
     * @param encoding 编码方式
     * @return 返回解码的字符串
     */
    public static String urlDecode(String content, String encoding) {

        String result = "";

        try {
            result = URLDecoder.decode(content, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

}
