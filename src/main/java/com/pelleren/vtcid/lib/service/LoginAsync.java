/*
 * Sends the login request off the main thread and reads the "@_"-prefixed reply. A status of zero
 * or more is the account id and marks success: an AccountModel is built from the reply and the
 * static Account.username, a tracker event goes out, and the model is stored on the singleton.
 * With a listener, every outcome ends in a LOGIN callback that carries only a message.
 */
package com.pelleren.vtcid.lib.service;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in, stores the account on the singleton and notifies the listener with code LOGIN.
 */
public class LoginAsync extends AsyncTask<String, Integer, String> {
	private Activity activity;
	private IVTCid iVtcId;

	public LoginAsync(IVTCid iVtcId, Activity activity) {
		this.activity = activity;
		this.iVtcId = iVtcId;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... request) {
		Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	/**
	 * Without a constructor listener nothing is reported.
	 */
	private void callback(AccountModel account, String message) {
		if (this.iVtcId != null) {
			this.iVtcId.requestResult(VTCid.LOGIN, -1, message);
		} else {
			// With no constructor listener, this only sets the username on the model.
			IVTCid iVtcId = VTCid.getInstance().getIVTCid();

			if (iVtcId != null) {
				if (account != null) {
					account.setAccount(Account.username);
				}
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (!result.equals("")) {
			AccountModel account = null;
			// Kept for negative statuses outside the switch and for parse failures.
			String message = "Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại.";
			try {
				JSONObject json = new JSONObject(result);
				// A status of zero also counts as success; 12345 becomes account id 12345.
				int responseStatus = json.getInt("@_ResponseStatus");
				
				if (responseStatus >= 0) {
					account = new AccountModel();
					account.setAccountId(responseStatus);
					account.setAccount(Account.username);
					account.setTotalVcoinPayment(json.getInt("@_VcoinPayment"));
					account.setTotalVcoinGame(json.getInt("@_VcoinGame"));
					account.setAccessToken(json.getString("@_AccessToken"));
					account.setCheckOTP(json.getBoolean("@_IsCheckOTP"));
					
					// Send event Mobile App Tracker
					Util.sendEventMobileAppTracker(account.getAccount(), responseStatus, "", "", "", "Đăng nhập");
				} else {
					// Statuses -48, -23 and -22 share a locked-account message; -24 gets a 24-hour
					// block message.
					switch (responseStatus) {
					case -48:
					case -23:
					case -22:
						message = "Tài khoản GamePortal của bạn đang bị khóa, vui lòng truy cập http://support.gameportal.example và cung cấp thông tin chính xác để được mở khóa sớm nhất";
						break;
					case -24:
						message = "Tài khoản BLOCK 24h (Do nhập sai thông tin tài khoản)";
						break;
					default:
						break;
					}
				}
				// On failure this stores null, clearing a previous account. A JSON error skips it,
				// so a reply missing a field after a good status stores nothing.
				VTCid.getInstance().setAccount(account);
				callback(account, message);
			} catch (JSONException e) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				callback(null, message);
			}
		} else {
			// An empty response reports a fixed system-error message.
			callback(null, "Lỗi hệ thống");
		}
	}
}
