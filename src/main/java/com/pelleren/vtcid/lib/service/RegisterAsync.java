/*
 * Shows a progress dialog, reusing the caller's when given, sends the registration request off the
 * main thread and reads the "@_ResponseStatus" field. A status of zero or more sends tracker and
 * analytics events using the static Account.username. It then swaps the activity's content for a
 * new RegisterSuccess view, kept in the static Register.registerSuccess. A negative status toasts
 * the server's Description.
 */
package com.pelleren.vtcid.lib.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.register.Register;
import com.pelleren.vtcid.lib.register.RegisterSuccess;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynctask register
 * 
 * 
 */
public class RegisterAsync extends AsyncTask<String, Integer, String> {
	private Activity activity;
	private IVTCid iVtcId;
	private ProgressDialog pDialog = null;

	public RegisterAsync(IVTCid iVtcId, Activity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.iVtcId = iVtcId;
		this.pDialog = dialog;
	}

	@Override
	protected void onPreExecute() {
		// A new dialog is made only when the caller passed none.
		if(pDialog == null) {
			pDialog = ProgressDialog.show(activity, "", "Vui lòng đợi trong giây lát", true);
		}
	}

	@Override
	protected String doInBackground(String... request) {
		Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	/**
	 * Callback after have result
	 * 
	 * @param message
	 */
	private void callback(String message) {
		if (iVtcId != null) {
			iVtcId.requestResult(VTCid.REGISTER, -1, message);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// Closed first on every path, including an empty response.
		Util.dissMisDialog(pDialog);
		
		// An empty response ends here with no callback.
		if (!result.equals("")) {
			String message = "Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại.";

			try {
				JSONObject json = new JSONObject(result);
				int responseStatus = json.getInt("@_ResponseStatus");
				if (responseStatus >= 0) {
					// Send event Mobile App Tracker
					Util.sendEventMobileAppTracker(Account.username, responseStatus,"", "", "", "Đăng ký");
					
					// Tracking google analytics
					VTCid.tracker.send(new HitBuilders.EventBuilder()
							.setCategory("Dang Ky")
							.setAction(Account.username)
							.setLabel("Đăng ký nhanh")
							.build());
					
					Register.registerSuccess = new RegisterSuccess(activity);
					activity.setContentView(Register.registerSuccess.getView());
				} else {
					// A reply without Description throws here and goes to the catch, which toasts
					// and still calls back.
					Toast.makeText(activity, json.getString("Description"), Toast.LENGTH_SHORT).show();
				}

				// Both branches send the same fixed message, so a REGISTER callback alone does not
				// tell success from failure.
				callback(message);
			} catch (JSONException e) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				callback(message);
			}
		}
	}
}
