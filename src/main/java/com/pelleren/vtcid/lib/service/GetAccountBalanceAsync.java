/*
 * Requests the account balances off the main thread. When the server returns status 0, it copies
 * the three balance fields into a new AccountBalanceModel kept on the VTCid singleton. The
 * listener then gets BALANCE with an empty message, so it must read the numbers from the
 * singleton.
 */
package com.pelleren.vtcid.lib.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountBalanceModel;
import com.pelleren.vtcid.lib.common.Connect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches balances and stores them on the VTCid singleton before notifying with code BALANCE.
 */
public class GetAccountBalanceAsync extends AsyncTask<String, Integer, String> {
	private IVTCid ivtCid;
	private Activity activity;

	public GetAccountBalanceAsync(Activity activity, IVTCid ivtCid) {
		this.activity = activity;
		this.ivtCid = ivtCid;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... request) {
		Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		// An empty response is dropped with no callback.
		if (!result.equals("")) {
			JSONObject json;
			try {
				json = new JSONObject(result);
				int responseStatus = json.getInt("_ResponseStatus");
				// Any non-zero status leaves the stored balance as it was and skips the callback.
				if (responseStatus == 0) {
					AccountBalanceModel accountBalanceModel = new AccountBalanceModel();
					accountBalanceModel.setVcoinBalance(json.getInt("_VcoinBalance"));
					accountBalanceModel.setGameBalance(json.getInt("_GameBalance"));
					accountBalanceModel.setTotalGameBalance(json.getInt("_TotalGameBalance"));
					
					VTCid.getInstance().setAccountBalance(accountBalanceModel);
					if (ivtCid != null) {
						ivtCid.requestResult(VTCid.BALANCE, -1, "");
					}
				}
			} catch (JSONException e) {
				// A missing key or malformed body only shows a toast; the listener is not called.
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
