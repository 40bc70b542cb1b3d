/*
 * Builds the login step of paying with a Pay account, then chains two background requests before
 * switching the screen. `clickPay` validates the typed user name and password and starts
 * `getInfoPay`. That task stores the returned balance and account id in this object's fields and
 * checks the balance against the purchase price. If the balance is enough and an account is logged
 * in, it starts `associateAccountVTCId`. On success, `associateAccountVTCId` replaces the
 * activity's content with a new `VcoinVTCPayAuthen`. One progress dialog is handed down this
 * chain, so a single spinner stays up from the first request until the next screen's price request
 * finishes.
 */
package com.pelleren.vtcid.lib.vcoin.vtcpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.LoadedVcoin;

import org.json.JSONException;
import org.json.JSONObject;

public class VcoinVTCPay implements IKeyBack {
	private VcoinVTCPayLayout layoutPay;
	private Context context;
	/**
	 * Kept after `clickPay` because `getInfoPay` later sends it in the association request.
	 */
	private String userName = "";
	private String password = "";
	/**
	 * Written by `getInfoPay.onPostExecute` and passed to `VcoinVTCPayAuthen` by
	 * `associateAccountVTCId`. Both stay 0 until the first response arrives.
	 */
	private double balance = 0;
	private int accountId = 0;

	public VcoinVTCPay(Context context) {
		// Marks this screen in the static `key_back`. Each later screen overwrites it in its own
		// constructor, so its value follows whichever screen was built last.
		VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_PAY;
		this.context = context;
		layoutPay = new VcoinVTCPayLayout(context, this);
		layoutPay.txtPassword
				.setOnEditorActionListener(new DoneOnEditorActionListener());
		layoutPay.btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				clickPay(arg0);
			}
		});
	}

	/**
	 * Returns false when validation fails. The editor listener passes that back as "not handled",
	 * so the keyboard's default action still runs.
	 */
	private boolean clickPay(View v) {
		boolean res = true;
		userName = layoutPay.txtAccount.getText().toString();
		password = layoutPay.txtPassword.getText().toString();

		if (userName.equals("") || password.equals("")) {
			new AlertDialog(
					context,
					"Tên tài khoản hoặc mật khẩu bạn nhập không đúng");
			res = false;
		} else {
			// Only lengths 10 and 11 pass. A 9- or 12-character name gets the same alert as an
			// empty field.
			if (userName.length() >= 10 && userName.length() <= 11) {
				// The password is sent as its MD5 digest from `HashUtil.md5`. The numeric and
				// string constants are passed through unchanged.
				String request = VTCidRequest.getInfoPay(VTCid.partnerId,
						16, "android",
						1, userName, HashUtil.md5(password),
						VTCid.privateKey, VTCid.environment);
				// The cast throws `ClassCastException` unless the context given to the constructor
				// is an `Activity`.
				new getInfoPay((Activity) context).execute(request);
				Util.hideKeyboard((Activity) context);
			} else {
				new AlertDialog(context,
						"Tên tài khoản hoặc mật khẩu bạn nhập không đúng");
				res = false;
			}
		}

		return res;
	}

	public View getView() {
		return layoutPay.layout;
	}

	public VcoinVTCPayLayout getLoginLayout() {
		return layoutPay;
	}

	@Override
	public void onPressKeyBack(int code) {
	}

	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				handled = clickPay(v);
			}
			return handled;
		}
	}

	/**
	 * Second request in the chain. It receives the dialog already shown by `getInfoPay` instead of
	 * opening its own.
	 */
	class associateAccountVTCId extends AsyncTask<String, Integer, String> {
		private Activity activity = null;
		private ProgressDialog dialogLoading = null;

		public associateAccountVTCId(Activity activity,
				ProgressDialog dialogIn) {
			this.activity = activity;
			dialogLoading = dialogIn;
		}

		@Override
		protected void onPreExecute() {
			// A new dialog is shown only when none was passed in. `getInfoPay` always passes its
			// own, so no second spinner appears.
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null,
						"Xin vui lòng đợi trong giây lát", true);
			}
		}

		@Override
		protected String doInBackground(String... request) {
			Connect vtcNet = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false,
					VTCid.TIMEOUT);

			return vtcNet.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject.getInt("@_ResponseStatus");
				// Any non-negative status counts as success. The dialog is deliberately not
				// dismissed here; it goes to `VcoinVTCPayAuthen`, whose price task dismisses it.
				if (response >= 0) {
					LoadedVcoin.payAuthen = new VcoinVTCPayAuthen(activity,
							balance, accountId, dialogLoading);
					activity.setContentView(LoadedVcoin.payAuthen.getView());
				} else {
					Util.dissMisDialog(dialogLoading);
					Toast.makeText(activity,
							jsonObject.getString("Description"),
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				Util.dissMisDialog(dialogLoading);
				e.printStackTrace();
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
			}
		}
	}

	class getInfoPay extends AsyncTask<String, Integer, String> {
		private Activity activity = null;
		private ProgressDialog dialogLoading = null;

		public getInfoPay(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			dialogLoading = ProgressDialog.show(activity, null,
					"Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected String doInBackground(String... request) {
			Connect vtcNet = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false,
					VTCid.TIMEOUT);

			return vtcNet.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Both values are stored in the outer fields before the checks below, so they stay
				// set even if this branch fails.
				balance = jsonObject.getDouble("@_Balance");
				accountId = jsonObject.getInt("@_AccountID");
				if (accountId > 0) {
					// For example, a balance of 50000 against a price of 100000 shows the alert
					// and stops. A balance equal to the price continues.
					if (balance < VTCid.getInstance().getPaymentModel()
							.getPurchasePrice()) {
						Util.dissMisDialog(dialogLoading);
						new AlertDialog(activity,
								"Tài khoản Pay của bạn không đủ tiền thanh toán!");
					} else {
						AccountModel accountModel = VTCid.getInstance()
								.getAccount();
						// With no logged-in account, the dialog is dismissed and nothing else is
						// shown.
						if (accountModel != null) {
							String request = VTCidRequest
									.associateVTCPayAndVTCId(
											VTCid.partnerId,
											19,
											"android", 1,
											accountModel.getAccount(),
											accountModel.getAccountId(),
											accountId, userName,
											VTCid.privateKey,
											VTCid.environment);
							new associateAccountVTCId(activity, dialogLoading)
									.execute(request);
						} else {
							Util.dissMisDialog(dialogLoading);
						}
					}
				} else {
					Util.dissMisDialog(dialogLoading);
					Toast.makeText(activity,
							jsonObject.getString("Description"),
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				Util.dissMisDialog(dialogLoading);
				e.printStackTrace();
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
			}
		}
	}
}
