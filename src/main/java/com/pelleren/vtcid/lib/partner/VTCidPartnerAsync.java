/*
 * Sends one prebuilt request string to the default VTC ID host on a background thread and hands
 * the raw reply to the registered IVTCid callback. The reply is tagged with the operation type
 * given at construction, and -1 is always passed as the middle argument.
 */
package com.pelleren.vtcid.lib.partner;

import android.app.Activity;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;

public class VTCidPartnerAsync extends AsyncTask<String, Integer, String> {
	private Connect connect;
	private Activity activity;
	private int type;

	public VTCidPartnerAsync(int type, Activity activity) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected String doInBackground(String... request) {
		// Built on the background thread, so the network work stays off the UI thread.
		connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, false, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		IVTCid iVtcId = VTCid.getInstance().getIVTCid();
		// With no callback registered, the reply is simply dropped.
		if (iVtcId != null)
			iVtcId.requestResult(type, -1, result);
	}
}
