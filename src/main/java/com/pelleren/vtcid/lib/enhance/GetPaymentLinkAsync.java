/*
 * Posts a payment-link request on a background thread, using the activity as Connect's context. On
 * the main thread it takes "Description" as the link when "Status" is 1. The outcome is reported
 * through the callback with GET_PAYMENT_LINK.
 */
package com.pelleren.vtcid.lib.enhance;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPaymentLinkAsync extends AsyncTask<String, Integer, String> {
	private Activity activity;
	private IVTCid iVTCid = null;
	private Dialog dlgLoading = null;

	public GetPaymentLinkAsync(Activity activity, IVTCid curCallback,
			Dialog dlgLoading) {
		this.iVTCid = curCallback;
		this.activity = activity;
		this.dlgLoading = dlgLoading;
	}

	@Override
	protected String doInBackground(String... request) {
		Connect connectServer = new Connect(activity, VTCid.PUBLISH_HOST_MODE,
				VTCid.PUBLISH_PORT_MODE, false, false, VTCid.TIMEOUT);
		return connectServer.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Stays "" when the status isn't 1 or the reply can't be parsed.
		String linkPayment = "";
		try {
			JSONObject json = new JSONObject(result);
			int status = json.getInt("Status");
			if (status == 1) {
				linkPayment = json.getString("Description");
			}
		} catch (JSONException e) {
			// The loading dialog is closed only on a parse failure and only if one was passed in;
			// after a reply that parses, it is left open.
			if (dlgLoading != null) {
				Util.dissMisDialog(dlgLoading);
			}
		}
		if (iVTCid != null) {
			// An empty link (refused or unreadable reply) is reported as failed.
			iVTCid.requestResult(VTCid.GET_PAYMENT_LINK, linkPayment.equals("") ? 0 : -1, linkPayment);
		}
	}
}
