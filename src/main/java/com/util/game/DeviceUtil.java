/*
 * Static helpers that read app and device facts through a Context stored by init: version code and
 * name, a device identifier, the external-storage root, the APK path and an APK install launcher.
 * init must run before the other methods, because each of them except getSDPath uses the stored
 * Context and would throw a NullPointerException while it is still null.
 */
package com.util.game;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Random;
import java.util.UUID;

public class DeviceUtil {
	/**
	 * Set by init; hx_client passes its activity here before the engine starts.
	 */
	private static Context sContext;

	public static void init(Context context){
		sContext = context;
	}
	
	/**
	 * 获取程序的版本号
	 * @return
	 */
	public static int getVersionCode() {
		ApplicationInfo appInfo = sContext.getApplicationInfo();
		// Stays 1 if the package lookup throws.
		int versionCode = 1;
		try {
			PackageInfo pi = sContext.getPackageManager().getPackageInfo(
					appInfo.packageName, 0);
			versionCode = pi.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 读取设备id号
	 * return IMEI、ANDROID_ID或默认标识, 后接随机UUID
	 */
	public static String getDeviceId() {
		String szImei = null;
		try {
			TelephonyManager telephonyMgr = (TelephonyManager) sContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Throwable is swallowed, so a missing permission or absent telephony service just
			// falls through to the next source.
			szImei = telephonyMgr.getDeviceId();
		} catch (Throwable e) {
		}

		// Both null and empty count as missing, so the settings value is tried next.
		if (szImei == null || szImei.equals("")) {
			szImei = Settings.System.getString(
					sContext.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
		}

		if (szImei == null || szImei.equals("")) {
			// Fixed prefix used only when neither source gave a value.
			szImei = "Nordvale";
		}
		
		// A fresh random UUID is appended, so repeated calls on the same device give different
		// strings.
		return szImei+UUID.randomUUID().toString();
	}
	
	/**
	 * 读取设备imei号
	 * return IMEI或随机产生的唯一识别码(9位)+System.currentTimeMillis()的前6位 长度为15位
	 */
	public static String getDeviceId_czy() {
		String szImei = null;
		try {
			TelephonyManager telephonyMgr = (TelephonyManager) sContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			szImei = telephonyMgr.getDeviceId();
		} catch (Throwable e) {
		}

		// Only null triggers the fallback; an empty IMEI is returned as is.
		if (szImei == null) {
			Random random = new Random(System.currentTimeMillis());
			int length = 9;
			String timeMillis = System.currentTimeMillis() + "";
			// Draws random ints until the absolute value has exactly 9 digits, e.g. 123456789,
			// then appends the first 6 digits of the current time in ms, giving 15 characters.
			while (true) {
				String digits = Math.abs(random.nextInt()) + "";
				if (digits.length() == length) {
					szImei = digits + timeMillis.substring(0, 6);
					break;
				}
			}
		}
		
		return szImei;
	}
	
	/**
	 * 获取SD路径
	 * @return
	 */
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
			// Drops one trailing slash, e.g. "/sdcard/" becomes "/sdcard"; returns null when
			// storage is not mounted.
			if (sdDir.substring(sdDir.length() - 1).equals("/")) {
				res = sdDir.substring(0, sdDir.length() - 1);
			}
		}
		return res;
	}
	
	public static String getAPKPath() {
		ApplicationInfo appInfo = sContext.getApplicationInfo();
		return appInfo.sourceDir;
	}
	
	private static void installApk(String apk_file_name) {
		File apkfile = new File(apk_file_name);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets startActivity work when sContext is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apk_file_name), "application/vnd.android.package-archive");
		sContext.startActivity(i);
		// Ends this process right after the installer is started, so code after this call does not
		// run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	// 获取程序的版本名
	public static String getVersionName() {
		// Returned unchanged if the lookup throws.
		String versionName = "";
		try {
			PackageManager pkm = sContext.getPackageManager();
			PackageInfo packInfo = pkm.getPackageInfo(sContext.getPackageName(),
					0);
			versionName = packInfo.versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}
}
