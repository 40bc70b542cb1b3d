package com.privoza.network;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载：把文件分成 threadNum 段，各线程用 Range 请求下载自己那一段，写进 saveDir 下与 URL 同名的文件
 */
public class FileDownloader {
	private static final String TAG = "huanxian";

	private String downloadUrl;
	private File saveFile;
	private int fileSize = 0;
	private int downloadSize = 0;
	private int[] threadSizes;

	/**
	 * @param type 下载类型（0 资源包，1 更新包，2 配置文件），由调用者在回调里区分
	 */
	public FileDownloader(Context context, String downloadUrl, File saveDir, int threadNum, int type) {
		this.downloadUrl = downloadUrl;
		this.threadSizes = new int[threadNum];
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		this.saveFile = new File(saveDir, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(5000);
			conn.setRequestMethod("HEAD");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				this.fileSize = conn.getContentLength();
			}
			conn.disconnect();
		} catch (Exception e) {
			Log.i(TAG, "file size of " + downloadUrl + ": " + e.getMessage());
		}
	}

	public int getFileSize() {
		return fileSize;
	}

	/**
	 * 下载整个文件，每写入一块就回调已下载的总大小和各线程的大小；出错时抛出异常
	 */
	public int download(final DownloadProgressListener listener) throws Exception {
		if (fileSize <= 0) {
			throw new Exception("unknown file size: " + downloadUrl);
		}
		RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
		file.setLength(fileSize);
		file.close();
		final int block = (fileSize + threadSizes.length - 1) / threadSizes.length;
		final Exception[] error = new Exception[1];
		Thread[] threads = new Thread[threadSizes.length];
		for (int i = 0; i < threads.length; i++) {
			final int id = i;
			threads[i] = new Thread(new Runnable() {
				public void run() {
					try {
						downloadBlock(id, id * block, Math.min(fileSize, (id + 1) * block) - 1, listener);
					} catch (Exception e) {
						error[0] = e;
					}
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		if (error[0] != null) {
			throw error[0];
		}
		return downloadSize;
	}

	private void downloadBlock(int id, int start, int end, DownloadProgressListener listener) throws Exception {
		if (start > end) {
			return;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
		InputStream in = conn.getInputStream();
		RandomAccessFile file = new RandomAccessFile(saveFile, "rwd");
		file.seek(start);
		byte[] buf = new byte[4096];
		int len = 0;
		// 服务器不认 Range、以 200 发来整个文件时，先跳到本段开头；每段只读到自己的末尾
		for (int skip = conn.getResponseCode() == HttpURLConnection.HTTP_OK ? start : 0; skip > 0 && len != -1; skip -= len) {
			len = in.read(buf, 0, Math.min(buf.length, skip));
		}
		for (int left = end - start + 1; left > 0 && (len = in.read(buf, 0, Math.min(buf.length, left))) != -1; left -= len) {
			file.write(buf, 0, len);
			append(id, len, listener);
		}
		file.close();
		in.close();
		conn.disconnect();
	}

	private synchronized void append(int id, int len, DownloadProgressListener listener) {
		threadSizes[id] += len;
		downloadSize += len;
		listener.onDownloadSize(threadSizes);
		listener.onDownloadSize(downloadSize);
	}
}
