/*
 * Acts as the splash screen. onCreate stores the activity in the static instance and calls
 * initMain. initMain records the screen size in CommonVal, shows the logo layout and starts a
 * thread that waits two seconds. forwardTo then opens CheckEnvActivity and finishes this activity.
 * getStringValues and getGenId map small integer codes to string resources and resource ids.
 */
package com.privoza.jni;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.VideoView;

import com.privoza.view.CommonVal;
import com.privoza.view.MyView;
import com.fenvovio.xianmojue.ol.R;

public class BaseLaunchActivity extends Activity {
	public final static String TAG = "huanxian";

	public static BaseLaunchActivity instance;
	private VideoView videoView;
	public MyView myView = null;
	/**
	 * This field initialiser runs on the thread that constructs the activity, so the Handler uses
	 * that thread's looper. Only what == 1 is handled; it reruns initMain, and any other message
	 * is ignored.
	 */
	public Handler myhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				BaseLaunchActivity.instance.initMain();
				break;

			}
		};
	};
	Runnable logo = new Runnable() {
		public void run() {
			// 处理画面2秒后再结束当前界面显示下一个
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				// Restores the interrupt flag; forwardTo still runs even if the wait was cut
				// short.
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}

			forwardTo();

			return;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		BaseLaunchActivity.instance.initMain();

	}

	public void initMain() {
		DisplayMetrics dm = new DisplayMetrics();
		BaseLaunchActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		CommonVal.screenWidth = dm.widthPixels;
		CommonVal.screenHeight = dm.heightPixels;

		// The second setContentView below replaces this layout, so the logo layout is what stays
		// on screen.
		setContentView(R.layout.main);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.logo);
		// The two-second wait runs off the main thread so the logo can draw during it.
		new Thread(logo).start();
	}

	public void forwardTo() {

		Intent intent = new Intent(this, CheckEnvActivity.class);
		startActivity(intent);
		finish();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	protected void onStop() {
		super.onStop();
		if (myView != null)
			myView.stopThread();
		// Finishing on stop keeps the splash activity from staying on the back stack once it is no
		// longer visible.
		finish();
	}

	public String getStringValues(int i) {
		String str = null;
		// Codes 13 to 15 and any other unlisted code fall through and return null.
		switch (i) {
		case 1:
			str = getString(R.string.downurl);
			break;
		case 2:
			str = getString(R.string.updateurl);
			break;
		case 3:
			str = getString(R.string.soft_update_title);
			break;
		case 4:
			str = getString(R.string.soft_update_info);
			break;
		case 5:
			str = getString(R.string.soft_update_updatebtn);
			break;
		case 6:
			str = getString(R.string.soft_update_later);
			break;
		case 7:
			str = getString(R.string.soft_net_title);
			break;
		case 8:
			str = getString(R.string.soft_net_info);
			break;
		case 9:
			str = getString(R.string.soft_version_info);
			break;
		case 10:
			str = getString(R.string.soft_updating);
			break;
		case 11:
			str = getString(R.string.soft_update_no);
			break;
		case 12:
			str = getString(R.string.soft_update_cancel);
			break;
		case 16:
			str = getString(R.string.up_info);
			break;
		}
		return str;
	}

	public int getGenId(int i) {
		int gid = 0;
		// Any code other than 1 or 2 returns 0.
		switch (i) {
		case 1:
			gid = R.layout.softupdate_progress;
			break;
		case 2:
			gid = R.id.update_progress;
			break;

		}
		return gid;
	}
}
