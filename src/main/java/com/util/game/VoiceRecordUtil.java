/*
 * Records and plays back voice clips as numbered .amr files in a fixed folder. init stores the
 * Context, creates the SoundMeter recorder and deletes earlier clips. startRecord names each clip
 * from a counter that starts at 0 in every process and hands it to SoundMeter. playRecord plays a
 * clip by that number. init must come first, since startRecord and recordStop use the SoundMeter
 * it creates.
 */
package com.util.game;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.privoza.util.MyUtil;

import java.io.File;
import java.io.IOException;

public class VoiceRecordUtil {
	private static final String savePath = "/huanxian/record/";

	private static Context sContext;
	
	private static boolean isShosrt = false;
	private static SoundMeter mSensor;
	private static MediaPlayer mediaPlayer;
	/**
	 * Next clip number; the clip saved as N.amr is played by playRecord(N).
	 */
	private static int tempStep;
	private static String voiceName;
	
	public static void init(Context context){
		sContext = context;
		
		mSensor = new SoundMeter();
		
		// Clears old clips, since the counter restarts at 0 and would otherwise reuse their names.
		clearRecordCache();
	}
	
	private static void clearRecordCache(){
		MyUtil.delAllFile(Environment.getExternalStorageDirectory() + savePath);
	}
	
	public static void startRecord(){
		Log.i("xixihaha", "startRecord");
		// Checks only that the directory exists; getRoute separately falls back when storage is
		// not mounted.
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(sContext, "No SDCard", Toast.LENGTH_LONG).show();
		} else {
			voiceName = tempStep + ".amr";
			tempStep ++;
			start(voiceName);
		}
	}
	
	public static void recordStop(){
		Log.i("xixihaha", "recordStop");
		if(!mSensor.isStop()){
			mSensor.stop();
		}
	}
	
	public static void playRecord(int rid){
		Log.i("xixihaha", "playRecord");

		// The previous player is released first, so only one holds resources.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		// Any setup failure is logged and playback is skipped.
		try {
			mediaPlayer.setDataSource(Environment.getExternalStorageDirectory() + savePath + rid + ".amr");
			mediaPlayer.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (SecurityException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.start();
	}
	
	private static void start(String name) {
		mSensor.start(getRoute(), name);
	}
	
	private static String getRoute(){
		String route = "";
		// Falls back to the system root directory when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();
			route += sdDir.getPath() + savePath;
		} else {
			File rootDir = Environment.getRootDirectory();
			route += rootDir.getPath() + savePath;
		}
		File file = new File(route);
		if (!file.exists()) {
			// Missing folders are created before the path is handed to the recorder.
			file.mkdirs();
		}
		return route;
	}
	
	public static String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		String sdDir = null;
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath();// 获取跟目录
		}
		String res = sdDir;
		if (sdDir != null) {
			// Trims one trailing slash the same way as DeviceUtil.getSDPath.
			if (sdDir.substring(sdDir.length() - 1).equals("/")) {
				res = sdDir.substring(0, sdDir.length() - 1);
			}
		}
		return res;
	}
}
