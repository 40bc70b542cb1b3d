/*
 * Appends one timestamped line per call, as date>key:value, to log.txt in a fixed external-storage
 * folder, written in UTF-8. The folder and file are created when missing; any failure is printed
 * and swallowed, so callers never see an exception.
 */
package com.privoza.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogUtil {
	static SimpleDateFormat myLogSdf;
	static {
		myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
	}

	public static void i(String key,String value){
		try
		{
			File logDir = new File("/sdcard/huanxian/");
			if (!logDir.exists() && !logDir.isDirectory())
				logDir.mkdirs();
			String pathname="/sdcard/huanxian/"+"log.txt"; // 文件路径（路径+文件名）
			File logFile = new File(pathname);
			if (!logFile.exists()) // 文件不存在
				logFile.createNewFile();
			
			// true opens the file in append mode, keeping earlier lines.
			FileOutputStream outStream = new FileOutputStream(pathname, true); // 文件输出流用于将数据写入文件
			OutputStreamWriter myOutWriter = new OutputStreamWriter(outStream,"utf-8");
			
			/* 取得当前时间 */
			Calendar cal=Calendar.getInstance();
			String date = myLogSdf.format(cal.getTime());   
			
			myOutWriter.write(date+">" +key+":"+value);
			myOutWriter.write("\n");
			myOutWriter.flush();
			myOutWriter.close(); // 关闭文件
			outStream.close(); // 关闭文件输出流
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
