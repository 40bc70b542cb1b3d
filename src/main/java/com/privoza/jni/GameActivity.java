/*
 * Hosts the Cocos2d-x game. The static block loads the native libraries. onCreate sets the static
 * context and instance, initialises the device and voice helpers, keeps the screen on and builds
 * the platform object by reflection. It then initialises ShareSDK, starts and binds the
 * notification service, installs a handler that unzips resources after the last update package,
 * and constructs JniUtil. Most static methods forward to instance.thirdPlat; the rest are helpers
 * for resources, device id, storage paths, sharing, HTTP and file logging.
 */
package com.privoza.jni;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.privoza.push.INotificationService;
import com.privoza.push.NotificationService;
import com.privoza.thirdplat.IThirdPlat;
import com.privoza.util.GlobleDefine;
import com.util.game.DeviceUtil;
import com.util.game.VoiceRecordUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
	protected static final String TAG = "huanxian";

	protected static GameActivity instance;
	public static Context STATIC_REF = null;
	public IThirdPlat thirdPlat;
	public Handler innerhandler = null;

	public static Context getContext() {
		return STATIC_REF;
	}

	static {

		// Runs once when the class is initialised, before any instance exists. A library that
		// cannot be found throws UnsatisfiedLinkError, and the class then fails to load.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("iconv");
		System.loadLibrary("hx_client");

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("xixihaha", "GameActivity" + this.toString());
		STATIC_REF = this;
		DeviceUtil.init(this);
		VoiceRecordUtil.init(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Must be set before the reflective construction below, which passes GameActivity.instance
		// to the constructor.
		instance = this;

		try {

			// The implementation is chosen by class name at run time and needs a public
			// constructor that takes a GameActivity. On any failure the exception is only logged,
			// and thirdPlat stays null.
			Class<?> clazz = Class
					.forName("dormenix.androidclient.ThirdPlatImpl");
			Class<?>[] paramTypes = new Class[] { GameActivity.class };
			Object[] params = new Object[] { GameActivity.instance };
			Constructor<?> con = clazz.getConstructor(paramTypes);
			thirdPlat = (IThirdPlat) con.newInstance(params);

		} catch (Exception e) {
			Log.i(TAG, e.getMessage());
		}

		ShareSDK.initSDK(this);

		//推送服务
		Intent intent = new Intent(this, NotificationService.class);

		// Starting the service and also binding it keeps it running after the binding ends. The
		// application context is used here and again in onDestroy, because unbindService must be
		// called on the same context that bound.
		getApplicationContext().startService(intent);
		getApplicationContext().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);

		// 6：一个更新包下载完成，全部下完后解压
		innerhandler = new Handler() {
			public void handleMessage(Message msg) {
				// Each what-6 message marks one package as downloaded. Unzipping starts only once
				// nowDownid has reached nowMaxid, so earlier messages do nothing.
				if (msg.what == 6 && JniUtil.instance.nowDownid >= JniUtil.instance.nowMaxid) {
					JniUtil.instance.uzipRes();
				}
			}
		};
		// innerhandler is assigned before this line, so it already exists when JniUtil is built
		// with this activity.
		new JniUtil(this);
	}

	private INotificationService iNotificationService;
	ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Converts the binder into the interface proxy; the field stays null until this
			// asynchronous callback arrives.
			iNotificationService = INotificationService.Stub
					.asInterface(service);
		}
	};

	/**
	 * Copies every entry of the Cocos2dxPrefsFile preferences into bak.properties under
	 * TienMaKy/bak on external storage, one key=value line each. For example, a key level holding
	 * 5 becomes the line level=5. Any exception is printed, and the method returns without
	 * rethrowing.
	 */
	public void writePre() {
		try {
			String sdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File savePath = new File(sdPath + "/TienMaKy/bak/");
			if (!savePath.exists() && !savePath.isDirectory()) {
				savePath.mkdirs();
			}
			File file = new File(savePath.getPath() + File.separator
					+ "bak.properties");
			if (!file.exists()) {
				file.createNewFile();
			}

			// Passing false opens the file for overwrite, so each call replaces the previous
			// backup.
			FileOutputStream outStream = new FileOutputStream(file, false);

			OutputStreamWriter writer = new OutputStreamWriter(outStream, "utf-8");

			SharedPreferences settings = getSharedPreferences(
					"Cocos2dxPrefsFile", Context.MODE_PRIVATE);

			if (settings != null) {
				Map<String, ?> hashMap = settings.getAll();

				for (String str : hashMap.keySet()) {
					writer.write(str + "=" + hashMap.get(str));
					writer.write("\n");
					writer.flush();
				}
			}

			writer.close();
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 类型为：0 string,1 图像,2 id,3 layout
	 */
	public int getResourceId(int type, String str) {
		// Unknown type codes keep the drawable default; getIdentifier returns 0 when no resource
		// matches.
		String typeStr = "drawable";
		switch (type) {
		case 0:
			typeStr = "string";
			break;
		case 1:
			typeStr = "drawable";
			break;
		case 2:
			typeStr = "id";
			break;
		case 3:
			typeStr = "layout";
			break;

		}
		return getResources()
				.getIdentifier(str, typeStr, getPackageName());
	}

	/**
	 * Shorthand for a string lookup, the same as getResourceId(0, str).
	 */
	public int getResourceId(String str) {
		return getResources()
				.getIdentifier(str, "string", getPackageName());
	}

	public String getDeviceId_2() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String s = tm.getDeviceId();
		// With no telephony id, builds a 15-character fallback: a random 9-digit number followed
		// by the first 6 digits of the current time in milliseconds. A new value is built on each
		// such call.
		if (s == null) {
			Random random = new Random(System.currentTimeMillis());
			int len = 9;
			int len2 = 6;

			String timeMillis = Long.toString(System.currentTimeMillis());

			// Retries until the absolute value has exactly 9 digits. Shorter values are rejected,
			// and so is Math.abs(Integer.MIN_VALUE), which stays negative and prints 11
			// characters.
			do {
				s = Long.toString(Math.abs(random.nextInt()));
			} while (s.length() != len);

			s += timeMillis.substring(0, len2);

			Log.i(TAG, "deviceId:" + s);
		}

		Log.i(TAG, "deviceId:" + s);
		return s;
	}

	public void onResume() {
		super.onResume();
		thirdPlat.onResume();
	}

	public void onPause() {
		super.onPause();
		thirdPlat.onPause();
	}

	protected void onStop() {
		super.onStop();
		thirdPlat.onStop();
	}

	public static void print(String str) {

		if (GlobleDefine.isDebug) {
			Log.i(TAG, str);
		}
	}

	public void openFile(File file) {
		GameActivity.print(file.getName());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Asks the system to view the file as an APK, which hands it to the package installer;
		// NEW_TASK lets the intent start its own task.
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	public static String getDid() {

		return instance.getDeviceId_2();
	}

	public static String getSDPath() {
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();// 获取跟目录
		}
		// Drops one trailing slash, so /mnt/sdcard/ becomes /mnt/sdcard. The method returns null
		// when storage is not mounted.
		if (sdDir != null && sdDir.substring(sdDir.length() - 1).equals("/")) {
			sdDir = sdDir.substring(0, sdDir.length() - 1);
		}
		return sdDir;
	}

	
	/**
	 * Packs the share settings into extras: the launcher icon and app name for the notification,
	 * text built as share_title + app_name + share_body, and the silent flag. The platform extra
	 * is added only when platform is non-null.
	 */
	protected Intent getShareIntent(boolean silent, String platform) {
		Intent i = new Intent();
		i.putExtra("notif_icon", getResourceId(1, "ic_launcher"));
		i.putExtra("notif_title", getString(getResourceId("app_name")));
		i.putExtra("text", getString(getResourceId("share_title"))
				+ getString(getResourceId("app_name"))
				+ getString(getResourceId("share_body")));
		if(platform != null) {
			i.putExtra("platform", platform);
		}
		i.putExtra("silent", silent);
		return i;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(this);
		getApplicationContext().unbindService(serviceConnection);
		instance.thirdPlat.onDestroy();
	}

	public static void shareToWeibo(String uid) {
		instance.showShare(false,"SinaWeibo");
	}
	
	private void showShare(boolean silent, String platform) {
		final OnekeyShare oks = new OnekeyShare();
		// Uses the same notification and text as getShareIntent, set on OnekeyShare instead of an
		// intent.
		oks.setNotification(getResourceId(1, "ic_launcher"), getString(getResourceId("app_name")));
		oks.setText(getString(getResourceId("share_title"))
				+ getString(getResourceId("app_name"))
				+ getString(getResourceId("share_body")));
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.show(instance);
	}

	public static void doLogin() {
		// Like most static methods below, this forwards to instance.thirdPlat, so it relies on
		// onCreate having set the instance and built the platform object.
		instance.thirdPlat.doLogin();
	}

	public static void goBBS(String uname, String pwd) {
		instance.thirdPlat.goBBS(uname, pwd);
	}

	public static void goUserTick(String uname, String pwd) {
		instance.thirdPlat.goUserTick(uname, pwd);
	}

	public static void goShequ(String uname, String pwd) {
		instance.thirdPlat.goShequ(uname, pwd);
	}

	public static void goPay(int money, int serverId) {
		instance.thirdPlat.goPay(money, serverId);
	}
	
	public static void goPay(String url) {
		instance.thirdPlat.goPay(url);
	}

	public static void sTplatFormPay(int money, String sid) {
	}

	/**
	 * Fetches the URL, using the connection's default GET request, and returns the body. Each line
	 * read is followed by a carriage return, so a body of a, newline, b comes back as a\rb\r. Any
	 * exception is printed and an empty string is returned.
	 */
	public static String requestHttp(String url) {
		try {
			print("url:" + url);
			URL ur = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) ur.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(is));

			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = in.readLine()) != null) {
				buffer.append(line);
				buffer.append("\r");
			}
			in.close();
			return buffer.toString();

		} catch (Exception e) {
			try {
				e.printStackTrace();
				return "";
			} catch (Exception e2) {
				return "";
			}
		}
	}

	public static void exit() {
		instance.thirdPlat.exit();
	}

	public static String getAuthCode() {
		return instance.thirdPlat.getToken();
	}

	public static int getMid() {
		return instance.thirdPlat.getUid();
	}

	public static void clearAuthCode() {
		instance.thirdPlat.clearAuthCode();
	}

	public static void LoadAd() {
		instance.thirdPlat.LoadAd();
	}

	public static int getMarkLogout() {
		return instance.thirdPlat.getMarkLogout();
	}

	public static void setMarkLogout() {
		instance.thirdPlat.setMarkLogout();
	}

	public static void setTokenAndUid(String token, String uid) {
		instance.thirdPlat.setTokenAndUid(token, uid);
	}

	public static void getUserInfo(String name, int level, int serverId) {
		instance.thirdPlat.getUserInfo(name, level, serverId);
	}

	/**
	 * Uses the same code table as the launch activity's getStringValues, but resolves each entry
	 * by resource name and adds codes 13 to 15. Unlisted codes return null, and a name missing
	 * from resources makes getString fail on id 0.
	 */
	public String getStringValues(int i) {
		String str = null;
		switch (i) {
		case 1:
			str = getString(getResourceId("downurl"));
			break;
		case 2:
			str = getString(getResourceId("updateurl"));
			break;
		case 3:
			str = getString(getResourceId("soft_update_title"));
			break;
		case 4:
			str = getString(getResourceId("soft_update_info"));
			break;
		case 5:
			str = getString(getResourceId("soft_update_updatebtn"));
			break;
		case 6:
			str = getString(getResourceId("soft_update_later"));
			break;
		case 7:
			str = getString(getResourceId("soft_net_title"));
			break;
		case 8:
			str = getString(getResourceId("soft_net_info"));
			break;
		case 9:
			str = getString(getResourceId("soft_version_info"));
			break;
		case 10:
			str = getString(getResourceId("soft_updating"));
			break;
		case 11:
			str = getString(getResourceId("soft_update_no"));
			break;
		case 12:
			str = getString(getResourceId("soft_update_cancel"));
			break;
		case 13:
			str = getString(getResourceId("zipurl"));
			break;
		case 14:
			str = getString(getResourceId("resurl"));
			break;
		case 15:
			str = getString(getResourceId("freeError"));
			break;
		case 16:
			str = getString(getResourceId("up_info"));
			break;
		}
		return str;
	}

	public int getGenId(int i) {
		// Resolves by name a layout for code 1 and a view id for code 2; any other code returns 0.
		int gid = 0;
		switch (i) {
		case 1:
			gid = getResourceId(3, "softupdate_progress");
			break;
		case 2:
			gid = getResourceId(2, "update_progress");
			break;

		}
		return gid;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean ret;

		switch (keyCode) {
		// Returning true consumes Back, so it never reaches the base class and the activity does
		// not close.
		case KeyEvent.KEYCODE_BACK:
			ret = true;
			break;

		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	public static void writeFileToSD(String string, String resultBack) {

		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			Log.d("TestFile", "SD card is not avaiable/writeable right now.");

		} else {
			try {
				String pathName = "/sdcard/";
				String fileName = "yuenanxmj_log.txt";
				File path = new File(pathName);
				File file = new File(pathName + fileName);
				if (!path.exists()) {
					Log.d("TestFile", "Create the path:" + pathName);
					path.mkdir();

				}
				if (!file.exists()) {
					Log.d("TestFile", "Create the file:" + fileName);
					file.createNewFile();
				}
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				// Seeks to the end so each call appends one line: the timestamp, five spaces,
				// string, a run of equals signs, then resultBack.
				raf.seek(file.length());
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				raf.writeBytes(df.format(new Date()) + "     ");
				raf.writeBytes(string + "============");
				// writeBytes keeps only the low byte of each char, while resultBack goes through
				// getBytes in the default charset, so only resultBack keeps multibyte text intact.
				raf.write(resultBack.getBytes());// 追加内容
				raf.writeBytes("\n");

				raf.close();

			} catch (Exception e) {
				// Errors are logged without the exception, and that entry is skipped.
				Log.e("TestFile", "Error on writeFilToSD.");
			}
		}

	}
}
