/*
 * Posts a user-info request in the background. When "Status" is 1, it parses the JSON string in
 * "Description" and copies "Name", "Id" and "TokenKey" into the account held by the VTCid
 * singleton. The raw reply is then always handed back with GET_USER_INFO and code -1.
 */
package com.pelleren.vtcid.lib.enhance;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoAsync extends AsyncTask<String, Integer, String> {
	private IVTCid iVTCid;
	private Context context;
	private Dialog dlgLoading;

	public GetUserInfoAsync(IVTCid iVTCid, Dialog dlgLoading) {
		this.iVTCid = iVTCid;
		this.dlgLoading = dlgLoading;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		Connect connectServer = new Connect(context, VTCid.PUBLISH_HOST_MODE,
				VTCid.PUBLISH_PORT_MODE, false, false, VTCid.TIMEOUT);
		return connectServer.sendData(sUrl[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int status = json.getInt("Status");
			if (status == 1) {
				// neu co thong tin tra ve la json
				String strObjet = json.getString("Description");
				try {
					JSONObject objet = new JSONObject(strObjet);
					// If VTCid holds no account, the parsed values are dropped, but the raw reply
					// still reaches the callback.
					AccountModel account = VTCid.getInstance().getAccount();
					if (account != null) {
						account.setAccount(objet.getString("Name"));
						// The setters run in order, so a missing or non-integer "Id" throws after
						// the name is already stored, leaving the account partly updated.
						account.setAccountId(objet.getInt("Id"));
						account.setAccessToken(objet.getString("TokenKey"));
					}
				} catch (JSONException e) {
					Util.dissMisDialog(dlgLoading);
				}
			}
		} catch (JSONException e) {
			// The loading dialog is dismissed here only on a parse failure.
			Util.dissMisDialog(dlgLoading);
		}
		if (iVTCid != null) {
			// The code is -1 whatever the status was, so callers must read "Status" from the raw
			// result themselves.
			iVTCid.requestResult(VTCid.GET_USER_INFO, -1, result);
		}
	}
}
