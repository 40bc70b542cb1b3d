/* Stand-in for the Facebook SDK 3.x class Settings: the app version the SDK sets goes nowhere. */
package com.facebook;

public class Settings {

	public static void setAppVersion(String version) {
	}
}
