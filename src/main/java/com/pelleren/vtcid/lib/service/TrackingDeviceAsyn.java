/*
 * Sends one request string off the main thread and ignores the reply; no listener or view is
 * involved.
 */
package com.pelleren.vtcid.lib.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;

public class TrackingDeviceAsyn extends AsyncTask<String, Integer, String> {
	private Activity activity;

	public TrackingDeviceAsyn(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... request) {
		// Host and port are read when the task runs, so a server lookup that has already finished
		// applies.
		Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
	}
}
