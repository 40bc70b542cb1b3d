/*
 * First step of password recovery, which asks for an account name and checks with the server that
 * it exists. clickNext shows a progress dialog kept in a field, starts checkAccountExist and hides
 * the keyboard. The task's onPostExecute dismisses that dialog before parsing the reply. On a
 * positive status, the Activity switches to a ForgotPassword screen that carries the trimmed name.
 */
package com.pelleren.vtcid.lib.password;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordAccount {
	private Context context;
	private ForgotPasswordAccountLayout layoutAccount;
	/**
	 * Static so the next screen stays referenced; replaced on every successful check.
	 */
	public static ForgotPassword forgotPassword = null;
	private ProgressDialog dialogLoading;
	
	public ForgotPasswordAccount(Context context)
	{
		this.context = context;
		VTCidActivity.curPage = VTCidActivity.PAGE_PASS;
		layoutAccount = new ForgotPasswordAccountLayout(context);
		layoutAccount.btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				clickNext(arg0);
			}
		});
		
	}
	
	public View getView() {		
		return layoutAccount.layout;
	}
	public ForgotPasswordAccountLayout getLoginLayout()
	{
		return layoutAccount;
	}
	
	/**
	 * An empty field shows an alert and returns false. Emptiness is tested before trimming, while
	 * the name sent is trimmed.
	 */
	private boolean clickNext(View v) {
		if (layoutAccount.txtAccount.getText().toString().equals(""))
			new AlertDialog(context,
					"Bạn chưa nhập đầy đủ thông tin");
		else {
			dialogLoading = ProgressDialog.show(context, "",
					"Vui lòng đợi trong giây lát",
					true);
			String param = VTCidRequest.checkAccountExist(VTCid.partnerId, 35, "android", 1, layoutAccount.txtAccount.getText().toString().trim(), VTCid.privateKey, VTCid.environment);
			new checkAccountExist((Activity) context).execute(param);
			// Takes the window token from the view that triggered the action, so that view must be
			// attached to a window.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		}
		return false;
	}
	
	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		
		
		
		@Override
		public boolean onEditorAction(TextView v, int actionId,
				KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				return clickNext(v);
			}
			return false;
		}
	}
	
	class checkAccountExist extends AsyncTask<String, Integer, String> {
		Activity activity;

		public checkAccountExist(Activity activity) {
			this.activity = activity;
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
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject
						.getInt("@_ResponseStatus");
				// The name is read from the field again at this point, so the value carried
				// forward is whatever the field holds when the reply arrives.
				if (response > 0) {
					forgotPassword = new ForgotPassword(context);
					forgotPassword.accountName = layoutAccount.txtAccount.getText().toString().trim();
					((Activity) context).setContentView(forgotPassword
							.getView());
				}
				else
					Toast.makeText(activity, "Tài khoản này không tồn tại!", Toast.LENGTH_SHORT)
							.show();
			} catch (JSONException e) {
				Util.dissMisDialog(dialogLoading);
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}
}
