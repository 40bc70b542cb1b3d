/* Stand-in for Google Play services' common.ConnectionResult: the stand-in client never fails to connect, so none is made. */
package com.google.android.gms.common;

import android.app.PendingIntent;

public class ConnectionResult {

	public static final int SUCCESS = 0;

	private PendingIntent resolution;

	public boolean hasResolution() {
		return resolution != null;
	}

	public PendingIntent getResolution() {
		return resolution;
	}
}
