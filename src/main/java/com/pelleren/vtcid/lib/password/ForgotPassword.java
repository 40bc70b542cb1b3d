/*
 * Second step of password recovery, where the user picks how to get a confirmation code for an
 * account already named by the caller. The constructor builds the layout, records the page and
 * wires Next to clickNext. Choosing SMS moves straight to the ForgotPasswordReset screen. Choosing
 * email validates the address and then sends resetPassOtpMail through getOTPbyMail, whose reply
 * decides whether the reset screen opens. Every path that opens the reset screen stores it in the
 * static reForgotPasswordReset and copies accountName into it.
 */
package com.pelleren.vtcid.lib.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword {
	private Context context;
	private ForgotPasswordLayout layoutForgotPass;
	/**
	 * Static, so the reset screen most recently opened stays reachable after this object is gone;
	 * each successful path replaces it.
	 */
	public static ForgotPasswordReset reForgotPasswordReset = null;
	/**
	 * Must be set by the caller before Next is pressed, because it is copied into the OTP request
	 * and the reset screen. Left empty, both receive an empty account.
	 */
	public String accountName = "";
	
	public ForgotPassword(Context context)
	{
		this.context = context;
		// Records the current page id in a static for VTCidActivity.
		VTCidActivity.curPage = VTCidActivity.PAGE_PASS_PASSWORD;
		layoutForgotPass = new ForgotPasswordLayout(context);
		layoutForgotPass.btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickNext();
			}
		});
		
		// SMS is the default, so pressing Next without touching the radios skips the email checks
		// and opens the reset screen directly.
		layoutForgotPass.radSMS.setChecked(true);
		
	}
	
	/**
	 * Returns false only when the email path fails validation; the SMS path and a started email
	 * request both return true. The context must be an Activity because it is cast here.
	 */
	private boolean clickNext() {
		Util.hideKeyboard((Activity) context);
		boolean check = layoutForgotPass.radSMS.isChecked();
		if (!check) {
			if (layoutForgotPass.txtEmail.getText().toString().equals("")) {
				Toast.makeText(
						context,
						"Bạn chưa nhập địa chỉ Email.",
						Toast.LENGTH_LONG).show();
				return false;
			} else if (!Util.isValidString(layoutForgotPass.txtEmail
					.getText().toString(),
					"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
				Toast.makeText(context, "Địa chỉ email không hợp lệ",
						Toast.LENGTH_LONG).show();
				return false;
			}
		}

		// The SMS path sends nothing to the server here; it only replaces the Activity's content
		// with the reset view.
		if (check) {
			reForgotPasswordReset = new ForgotPasswordReset(context,
					ForgotPasswordReset.CHANGEPASS);
			reForgotPasswordReset.accountName = accountName;
			((Activity) context).setContentView(reForgotPasswordReset
					.getView());
		} else {
			// The email is sent as typed, without trimming.
			String param = VTCidRequest
					.resetPassOtpMail(VTCid.partnerId,
							7, "android",
							1, accountName, layoutForgotPass.txtEmail
									.getText().toString(), VTCid.privateKey, VTCid.environment);
			new getOTPbyMail((Activity) context).execute(param);
		}
		
		return true;
	}
	
	public View getView() {		
		return layoutForgotPass.layout;
	}
	public ForgotPasswordLayout getLoginLayout()
	{
		return layoutForgotPass;
	}
	
	/**
	 * Treats the keyboard Done action like the Next button and returns clickNext's result as the
	 * handled flag.
	 */
	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		
		
		
		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				return clickNext();
			}
			return false;
		}
	}
	
	/**
	 * Shows a non-cancelable-looking progress dialog before the request, runs it off the UI
	 * thread, then dismisses the dialog and parses the reply back on the UI thread.
	 */
	class getOTPbyMail extends AsyncTask<String, Integer, String> {
		ProgressDialog dialogLoading;
		Activity activity;

		public getOTPbyMail(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			dialogLoading = ProgressDialog.show(activity, null,
					"Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected String doInBackground(String... request) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			Util.dissMisDialog(dialogLoading);
			try {
				// A reply that is not the expected JSON shows a system error.
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject
						.getInt("@_ResponseStatus");
				String des = jsonObject.getString("Description");
				// Any positive @_ResponseStatus counts as success and opens the reset screen,
				// while zero or negative keeps the email screen. The server's Description is
				// toasted either way.
				if (response > 0) {
					reForgotPasswordReset = new ForgotPasswordReset(
							context, ForgotPasswordReset.CHANGEPASS);
					reForgotPasswordReset.accountName = accountName;
					((Activity) context)
							.setContentView(reForgotPasswordReset
									.getView());
				}
				Toast.makeText(activity, des, Toast.LENGTH_SHORT)
						.show();
			} catch (JSONException e) {
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Asks for confirmation whenever the SIM state is anything but absent. Sending happens only in
	 * the Yes handler, which then opens the reset screen. A failed send is caught and reported by
	 * toast, and the current screen stays.
	 */
	public void sendSMS(final String strphoneNumer, final String strmessage) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = tm.getSimState();
		if (simState != TelephonyManager.SIM_STATE_ABSENT) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setIcon(android.R.drawable.ic_dialog_alert);
			b.setTitle("Thông báo");
			b.setMessage("Bạn có muốn gửi SMS không?");
	
			b.setPositiveButton("Có", new DialogInterface.OnClickListener() {
	
				public void onClick(DialogInterface dialog, int which) {
					try {
						SmsManager smsManager = SmsManager.getDefault();
						smsManager.sendTextMessage(strphoneNumer, null,
								strmessage, null, null);
						reForgotPasswordReset = new ForgotPasswordReset(
    							context, ForgotPasswordReset.CHANGEPASS);
    					reForgotPasswordReset.accountName = accountName;
    					((Activity) context).setContentView(reForgotPasswordReset
    							.getView());
						Toast.makeText(context, "SMS đã được gửi!",
								Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						Toast.makeText(context,
								"Gửi SMS lỗi, làm ơn thử lại sau!",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
	
				}
			});
			b.setNegativeButton("Không",
					new DialogInterface.OnClickListener() {
	
						public void onClick(DialogInterface dialog, int which) {
						}
					});
	
			b.show();
		} else
			Toast.makeText(context, "Máy chưa lắp sim", Toast.LENGTH_SHORT)
					.show();
	}

}
