/*
 * Runs the second password-reset screen, where the user enters the account, a new password, the
 * repeated password and the verification code. Submitting works by the button or by the keyboard's
 * Done action on the code field; both call clickResetPass. That method checks the inputs and, if
 * they pass, sends the reset request on a background AsyncTask. The task's onPostExecute swaps the
 * activity content to a ResetPasswordSuccess screen on a non-negative status; otherwise it writes
 * a message into the form's error label.
 */
package com.pelleren.vtcid.lib.resetpass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordOTP {
	private ResetPasswordOTPLayout layoutResetPassOTP;
	public static ResetPasswordSuccess resetPasswordSuccess = null;
	private Context context;
	public String accountName = "";
	public int securetype = 1;
	public String securecode ="";

	public ResetPasswordOTP(final Context context) {
		VTCidActivity.curPage = VTCidActivity.PAGE_PASS_AUTHEN;
		this.context = context;

		layoutResetPassOTP = new ResetPasswordOTPLayout(context);

		layoutResetPassOTP.btnNext.setOnClickListener(new OnClickListener() {
			@Override

			public void onClick(View arg0) {
				clickResetPass();
			}
		});
		// Event click Back
		layoutResetPassOTP.btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((VTCidActivity) context).onBackPressed();
			}
		});
		layoutResetPassOTP.txtAuthen
				.setOnEditorActionListener(new DoneOnEditorActionListener());
	}

	/**
	 * Turns the soft keyboard's Done action into a submit; any other action returns false so the
	 * framework handles it as usual.
	 */
	class DoneOnEditorActionListener implements
			TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				return clickResetPass();
			}
			return false;
		}
	}

	/**
	 * Returns true only when the request was sent; the Done listener passes this back to mark the
	 * action handled. Checks run in a fixed order and only the first failure is shown: empty
	 * account, empty password, empty repeat, empty code, mismatch, then length. Example: password
	 * and repeat both "abc12" pass every check up to length, then fail because 5 is below 6.
	 * Eighteen characters pass, nineteen are rejected.
	 */
	private boolean clickResetPass() {
		String username = layoutResetPassOTP.txtAccount.getText().toString();
		String password = layoutResetPassOTP.txtPassword.getText().toString();
		String repeatPass = layoutResetPassOTP.txtRepPassword.getText()
				.toString();
		String authen = layoutResetPassOTP.txtAuthen.getText().toString();

		// Clearing first removes any message left from an earlier attempt or server reply.
		layoutResetPassOTP.lblMessageError.setText("");
		if (username.equals(""))
			layoutResetPassOTP.lblMessageError
					.setText("Vui lòng nhập tên Tài khoản/Số điện thoại");
		else if (password.equals(""))
			layoutResetPassOTP.lblMessageError
					.setText("Vui lòng nhập Mật khẩu mới");
		else if (repeatPass.equals(""))
			layoutResetPassOTP.lblMessageError
					.setText("Vui lòng Nhập lại mật khẩu");
		else if (authen.equals(""))
			layoutResetPassOTP.lblMessageError
					.setText("Vui lòng nhập Mã xác thực");
		else if (!password.equals(repeatPass))
			layoutResetPassOTP.lblMessageError.setText("Nhập lại mật khẩu sai");
		else if (password.length() < 6 || password.length() > 18)
			layoutResetPassOTP.lblMessageError
					.setText("Mật khẩu của bạn phải dài từ 6 đến 18 ký tự");
		else {
			// The request is built from the partner id and environment held in VTCid plus the
			// three typed values; the repeat field serves only the match check above.
			String param = VTCidRequest.resetPassword(VTCid.partnerId, 31,
					"android", 1, VTCid.environment, username, password, authen);
			// Both the task and hiding the keyboard cast the context to Activity, so this screen
			// must be created with an Activity.
			new resetPasswordByOTP((Activity) context).execute(new String[] { param });
			Util.hideKeyboard((Activity) context);
			return true;
		}
		return false;

	}

	public View getView() {
		return layoutResetPassOTP.layout;
	}

	public ResetPasswordOTPLayout getLoginLayout() {
		return layoutResetPassOTP;
	}

	 /**
	  * Sends the prepared request off the UI thread while a progress dialog is shown. A new
	  * instance is made on each submit, since an AsyncTask can execute only once.
	  */
	 class resetPasswordByOTP extends AsyncTask<String, Integer, String> {
         Activity activity = null;
         ProgressDialog dialogLoading = null;

         public resetPasswordByOTP(Activity activity) {
                 super();
                 this.activity = activity;
         }

         @Override
         protected void onPreExecute() {
                 // The dialog is created before the network call starts and dismissed first thing
                 // in onPostExecute; both steps run on the UI thread.
                 dialogLoading = ProgressDialog.show(activity, null,
                                 "Xin vui lòng đợi trong giây lát", true);
         }

         @Override
         protected String doInBackground(String... request) {
                 // Connects to VTCid's default host and port with its timeout; the reply string
                 // from sendData goes unchanged to onPostExecute.
                 Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,
                                 VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
                 return connect.sendData(request[0]);
         }

         @Override
         protected void onPostExecute(String result) {
                 Util.dissMisDialog(dialogLoading);

                 JSONObject jsonObject = null;
                 try {
                         // If the result is not valid JSON, the error line shows a system error.
                         jsonObject = new JSONObject(result);
                         // Description is read before the status is checked, so a reply missing
                         // either key lands in the catch branch even when the status would mean
                         // success.
                         int response = jsonObject.getInt("ResponseStatus");
                         String des = jsonObject.getString("Description");
                         // Any status of zero or above counts as success; the success screen is
                         // kept in the static resetPasswordSuccess field and replaces the activity
                         // content.
                         if (response >=0) {
                        	 resetPasswordSuccess = new ResetPasswordSuccess(context);
                     		((Activity) context).setContentView(resetPasswordSuccess.getView());                         		
                         } else {
                                 // Known negative codes get fixed messages: -2 key error, -6
                                 // expired code, -7 wrong code, -50 no such account, -600 invalid
                                 // phone number. Any other negative status shows the server's
                                 // Description text as sent.
                                 switch (response) {
	                          	case -2:
	                          		layoutResetPassOTP.lblMessageError.setText("Sai Key");
	                         		break;
                          		case -6:
    								 layoutResetPassOTP.lblMessageError.setText("OTP quá hạn");
    	                              break;
                         		case -7:
    								 layoutResetPassOTP.lblMessageError.setText("OTP không chính xác");
    	                             break;
                         		
                         		case -50:
    								 layoutResetPassOTP.lblMessageError.setText("Không tồn tại tài khoản");
    	                             break;
                         		case -600:
   								 	layoutResetPassOTP.lblMessageError.setText("Số điện thoại không hợp lệ");
   	                             	break;
                         		default:
                         			layoutResetPassOTP.lblMessageError.setText(des);
                         		break;
                                 }
                         }
                 } catch (JSONException e) {
                         layoutResetPassOTP.lblMessageError.setText("Lỗi hệ thống");
                         e.printStackTrace();
                 }
         }
	 }
}
