/*
 * Shows a loading dialog over the caller's dialog and sends the request string to the current
 * default host and port off the main thread. It then closes both dialogs and passes a non-empty
 * response unchanged to the listener.
 */
package com.pelleren.vtcid.lib.service;

import android.app.Dialog;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.Util;

/**
 * Sends an OTP request and reports the raw response to the listener with request code AUTHENTICATE_OTP.
 */
public class AuthenticateOTPAsync extends AsyncTask<String, Integer, String> {
	private Dialog dlgLoading;
	private IVTCid iVtcId;
	private Dialog dialog;

	public AuthenticateOTPAsync(IVTCid iVtcId, Dialog dialog) {
		this.iVtcId = iVtcId;
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		// Needs a non-null dialog, since its context hosts the spinner.
		dlgLoading = VTCidStyle.createLoading(dialog.getContext());
		dlgLoading.show();
	}

	@Override
	protected String doInBackground(String... params) {
		Connect connect = new Connect(null, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true,
				false, VTCid.TIMEOUT);
		return connect.sendData(params[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		Util.dissMisDialog(dlgLoading);
		Util.dissMisDialog(dialog);

		// An empty response closes the dialogs without any callback.
		if (!result.equals("")) {
			if (iVtcId != null) {
				iVtcId.requestResult(VTCid.AUTHENTICATE_OTP, -1, result);
			}
		}
	}
}
