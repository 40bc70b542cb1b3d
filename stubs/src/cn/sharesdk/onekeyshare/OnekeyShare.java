/* Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: show() shares nowhere and only logs the text and platform. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

	private String text;
	private String platform;

	public void setNotification(int icon, String title) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void show(Context context) {
		Log.i("OnekeyShare", "share to " + platform + ": " + text);
	}
}
