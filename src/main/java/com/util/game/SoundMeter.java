package com.util.game;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * 录音：用 MediaRecorder 把麦克风录成 AMR 文件
 */
public class SoundMeter {
	private MediaRecorder mRecorder = null;

	/**
	 * 开始录音，保存为 path + name
	 */
	public void start(String path, String name) {
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(path + name);
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException e) {
			Log.e("xixihaha", "record failed: " + e.getMessage());
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() {
		if (mRecorder != null) {
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}
	}

	public boolean isStop() {
		return mRecorder == null;
	}
}
