/*
 * Sends one prepared request line to the default host on a background thread, then hands the raw
 * reply to the registered IVTCid listener as a SET_BET result.
 */
package com.pelleren.vtcid.lib.game;

import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;

public class SetBetAsync extends AsyncTask<String, Integer, String> {

	private Context context;

	public SetBetAsync(Context context) {
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {
		Connect connect = new Connect(context, VTCid.DEFAULT_HOST,
				42358, true, true, VTCid.TIMEOUT);
		// Only params[0] is sent, so execute must be given at least one string; extra strings are
		// ignored.
		return connect.sendData(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		IVTCid ivtcId = VTCid.getInstance().getIVTCid();
		// With no listener registered the reply is dropped; -1 is the error value the Login
		// callback treats as success.
		if (ivtcId != null) {
			ivtcId.requestResult(VTCid.SET_BET, -1, result);
		}
	}
}
