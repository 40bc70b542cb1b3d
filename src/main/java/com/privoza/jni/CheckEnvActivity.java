/*
 * Checks external storage before the game starts. With no mounted card, it shows a dialog whose
 * only button ends the process. With under 50 MB free, it warns and lets the user exit or
 * continue. Otherwise it opens GameActivity at once, and each path that reaches GameActivity also
 * finishes this activity.
 */
package com.privoza.jni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class CheckEnvActivity extends Activity {

	protected static CheckEnvActivity instance;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		checkSDCard();
	}

	

	/**
	 * 判断是否拥有SDCard
	 */
	public void checkSDCard() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (!sdCardExist) {
			// 没有内存卡
			String message = "您的SD卡没准备好！可能是您手机中没有SD卡或正在用USB接口方式连接电脑。";
			AlertDialog
					.Builder builder = new AlertDialog.Builder(this)
					.setTitle("SD卡不存在")
					.setMessage(message)
					.setPositiveButton("退出游戏",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// 退出程序
									CheckEnvActivity.this.finish();
									// Ends the whole process, not just this activity.
									System.exit(0);

								}
							});
			builder.create().show();
		} else {

			// 有内存卡
			File path = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(path.getPath());
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			// Free space in whole megabytes, truncated. For example, 4096-byte blocks with 12800
			// available give 52428800 bytes, which is exactly 50 MB and so passes the check below.
			long freeMB = blockSize * availCount / 1024 / 1024;

			if (freeMB < 50) {
				String message = "您的SD卡剩余" + freeMB
						+ "MB。首次安装SD卡需要200MB的空间；更新时需要50MB的空间。为了保证游戏的顺利进行，建议您清理后再进入游戏。";

				AlertDialog.Builder builder = new AlertDialog.Builder(CheckEnvActivity.this)
						.setTitle("提示")
						.setMessage(message)
						.setPositiveButton("退出游戏",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										// 退出程序
										CheckEnvActivity.this.finish();
										System.exit(0);

									}
								})
						.setNegativeButton("继续",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// Continue goes on to GameActivity despite the low space.
										Intent intent = new Intent(CheckEnvActivity.this, GameActivity.class);
										startActivity(intent);
										finish();
									}
								});
				builder.create().show();
				// From here, navigation waits for one of the dialog buttons.
				return;
			} else {
				Intent intent = new Intent(CheckEnvActivity.this, GameActivity.class);
				startActivity(intent);
				finish();
			}

		}
	}

}
