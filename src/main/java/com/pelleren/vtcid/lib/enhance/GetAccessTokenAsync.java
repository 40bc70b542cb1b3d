/*
 * Sends a token request on a background thread through Connect to the publish host, then parses
 * the reply on the main thread. When "Status" is 1, the token comes from the "value" field of the
 * JSON string stored in "Description". The result is always reported through requestResult with
 * GET_ACCESS_TOKEN.
 */
package com.pelleren.vtcid.lib.enhance;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccessTokenAsync extends AsyncTask<String, Integer, String> {
	private Dialog dlg;
	private Context context;
	private IVTCid iVTCid = null;

	public GetAccessTokenAsync(IVTCid iVTCid, Dialog dlgLoading) {
		this.iVTCid = iVTCid;
		this.dlg = dlgLoading;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		Connect connectServer = new Connect(context, VTCid.PUBLISH_HOST_MODE,
				VTCid.PUBLISH_PORT_MODE, false, false, VTCid.TIMEOUT);
		return connectServer.sendData(sUrl[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// Stays "" when the status isn't 1 or parsing fails. The callback still gets code -1 in
		// those cases, so callers must check whether the token is empty.
		String accesstoken = "";
		try {
			JSONObject json = new JSONObject(result);
			int status = json.getInt("Status");
			if (status == 1) {
				try {
					String strObjet = json.getString("Description");
					JSONObject objet = new JSONObject(strObjet);
					accesstoken = objet.getString("value");
				} catch (JSONException e) {
					// The loading dialog is dismissed here only on a parse failure; on success it
					// is left open.
					Util.dissMisDialog(dlg);
				}
			}
		} catch (JSONException e) {
			Util.dissMisDialog(dlg);
		}
		if (iVTCid != null) {
			iVTCid.requestResult(VTCid.GET_ACCESS_TOKEN, -1, accesstoken);
		}
	}
}
