/* Stand-in for the MobileAppTracker SDK class MobileAppTracker: keeps nothing and measures nothing; getInstance() is null until init(). */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

public class MobileAppTracker {

	private static MobileAppTracker instance;

	public static MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
		instance = new MobileAppTracker();
		return instance;
	}

	public static MobileAppTracker getInstance() {
		return instance;
	}

	public void setAndroidId(String androidId) {
	}

	public void setDeviceId(String deviceId) {
	}

	public void setMacAddress(String macAddress) {
	}

	public void setGoogleAdvertisingId(String advertisingId, boolean isLATEnabled) {
	}

	public void setReferralSources(Activity activity) {
	}

	public void setUserName(String userName) {
	}

	public void setUserId(String userId) {
	}

	public void setFacebookUserId(String userId) {
	}

	public void setGoogleUserId(String userId) {
	}

	public void setGender(int gender) {
	}

	/**
	 * Empty, like every setter and measure call here; the SDK sends sessions and events to its
	 * server.
	 */
	public void measureSession() {
	}

	public void measureAction(String eventName) {
	}

	public void measureEvent(MATEvent event) {
	}
}
