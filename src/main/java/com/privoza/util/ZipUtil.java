package com.privoza.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压资源包
 */
public class ZipUtil {
	private int bufferSize;

	public ZipUtil(Context context, int bufferSize) {
		this.bufferSize = bufferSize;
	}

	/**
	 * 把 zipFile 解压到 targetDir，已有的同名文件被覆盖
	 */
	public void unZip(String zipFile, String targetDir) {
		byte[] buf = new byte[bufferSize];
		try {
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(targetDir, entry.getName());
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				int len;
				while ((len = zis.read(buf)) > 0) {
					os.write(buf, 0, len);
				}
				os.close();
			}
			zis.close();
		} catch (IOException e) {
			LogUtil.i("huanxian", "unzip " + zipFile + " failed: " + e.getMessage());
		}
	}
}
