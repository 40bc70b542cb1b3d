/*
 * Sends the request string to the current default host and port off the main thread; the response
 * is not read afterwards.
 */
package com.pelleren.vtcid.lib.service;

import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;

public class GetAccountSMSPlusAsync extends AsyncTask<String, Integer, String> {
	private Context context;

	public GetAccountSMSPlusAsync(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... request) {
		// The fourth argument is false here, where the other tasks pass true.
		Connect connect = new Connect(context, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, false, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		VTCid.getInstance().getIVTCid();
	}
}
