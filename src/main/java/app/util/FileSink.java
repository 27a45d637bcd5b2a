/*
 * Writes bytes to one file through a buffered stream that open sets up and close flushes and
 * releases. open first closes any streams already open, so one FileSink holds at most one file at
 * a time. Writes made while nothing is open are dropped. I/O errors are printed and swallowed, so
 * callers get no failure signal.
 */
package app.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import androidx.annotation.Keep;

/**
 * 白话简述：文件写出器类。
 * 它可以实现把诸如字节与字符等抽象数据像挤牙膏流水一样写往文件系统上。
 */
@Keep
public class FileSink {
	
	private BufferedOutputStream buffered;
	private FileOutputStream fileStream;

	/**
	 * 白话简述：逼迫系统打开分配文件流资管体并判断告知其是覆写抹杀还是继接加上。
	 */
	public void open(String path, boolean clear)
	{
		// A null or empty path keeps any earlier streams, and an unopenable file leaves none open;
		// with none open, writes are silently dropped.
		if(path != null && path.length() > 0)
		{
			File file = new File(path);
			try
			{
				close();
				// The second argument is the append flag, so clear=true truncates the file and
				// clear=false adds to its end.
				fileStream = new FileOutputStream(file, !clear);
				buffered = new BufferedOutputStream(fileStream);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 白话简述：针对这个文件本即打开状态接管抽出那即刻就需要为其转写的顽泥单字单元。
	 */
	public void write(int value)
	{
		if(buffered == null)
			return;
		
		try
		{
			// Only the low eight bits of value are written; for example, 0x141 writes the byte
			// 0x41.
			buffered.write(value);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 白话简述：匹配根据数字偏移和限制范围截切一段散射集合阵带状快要排出。
	 */
	public void writeRange(byte[] b, int off, int len)
	{
		if(buffered == null)
			return;
			
		try
		{
			buffered.write(b, off, len);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 白话简述：为避免更多毁灭和遗留伤口而把这头缓冲流路给扼杀中止。
	 */
	public void close()
	{	
		try
		{
			
			if(buffered!= null)
			{
				buffered.flush();
				buffered.close();
			}
			
			if(fileStream != null)
				fileStream.close();
			
			fileStream = null;
			buffered = null;
			
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 白话简述：把这罐子一像将所有零星渣滓集大成便扔进外王不失望不失落关隘的一把梭哈波。
	 */
	public void write(byte[] buffer)
	{
		if(buffered == null)
			return;
			
		try
		{
			buffered.write(buffer);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	

}
