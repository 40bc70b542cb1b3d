/*
 * Runs the second step of the phone update: the user types the verification code into the
 * UpdateMobileAuthenLayout screen. A tap on confirm checks that the trimmed code is exactly 6
 * characters, then sends updateSMSBanking for the current account on an AsyncTask. When the
 * reply's error code is zero or more, the content is replaced by a new UpdateMobileSuccess, which
 * is kept in the static field mobileSuccess. The server's Description is toasted in either case.
 * The Context is cast to Activity, so it must be one.
 */
package com.pelleren.vtcid.lib.login.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMobileAuthen {
	private UpdateMobileAuthenLayout layoutUpdateAuthen;
	private Context 	context;
	
	/**
	 * Stays null until a code is accepted, and then holds the success screen.
	 */
	public static	UpdateMobileSuccess	mobileSuccess = null;
	
	public 			UpdateMobileAuthen(Context context, String phoneNumber)
	{
		this.context = context;
		// Marks this page as current so VTCidActivity knows which screen is showing.
		VTCidActivity.curPage = VTCidActivity.PAGE_UPDATE_PHONE_AUTHEN;
		// The phone number is passed only to the layout, not to the request.
		layoutUpdateAuthen = new UpdateMobileAuthenLayout(context, phoneNumber);
		
	//btn cap nhat
		layoutUpdateAuthen.btnAuthen.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Trimming means " 123456 " passes and "12345" fails. Only the length is checked,
				// not which characters are used.
				String authenOTP = layoutUpdateAuthen.txtAuthen.getText().toString().trim();
				if (authenOTP.length() != 6){
					layoutUpdateAuthen.lblMessageError.setText("Mã xác thực bạn nhập không đúng!");
				} else {
					AccountModel accountModel = VTCid.getInstance().getAccount();
			    	// With no current account the tap sends nothing and shows no message.
			    	if (accountModel != null)
					{
						String data = VTCidRequest.updateSMSBanking(VTCid.partnerId, 10, "android", 1, accountModel.getAccountId(), 
								authenOTP, 1, VTCid.privateKey, VTCid.environment);										
						// A new task is made on every tap, because an AsyncTask runs only once.
						new updateSMSBanking((Activity) context).execute(data);
					}
				}				
			}        	
        });
	}
	
	public View getView()
	{
		return layoutUpdateAuthen.layout;
	}
	
	public UpdateMobileAuthenLayout getLoginLayout(){
		return layoutUpdateAuthen;
	}
	
	class updateSMSBanking extends AsyncTask<String, Integer, String>{
		ProgressDialog dialogLoading = null;
		Activity activity;
		
		public updateSMSBanking(Activity activity) {
			this.activity = activity;
		}
		
	    @Override
		protected void onPreExecute() {
	    	dialogLoading = ProgressDialog.show( activity, null, "Xin vui lòng đợi trong giây lát", true );
	    }
		
		@Override
		protected String doInBackground(String... req) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(req[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The dialog is closed before parsing, so it goes away even when parsing fails.
			Util.dissMisDialog(dialogLoading);
			
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A missing or non-numeric "@_ErrorCode" throws JSONException and leads to the
				// generic error toast.
				int err = jsonObject.getInt("@_ErrorCode");

				if (err >= 0) {
					//Chuyển qua lớp UpdateMobileSuccess
					mobileSuccess = new UpdateMobileSuccess(context);
					((Activity) context).setContentView(mobileSuccess.getView());
				}
				// This line runs after the branch, so the Description toast appears on success as
				// well as on failure. On success it shows over the new screen.
				Toast.makeText(context, jsonObject.getString("Description"), Toast.LENGTH_LONG).show();	
			} catch (JSONException e) {
				Toast.makeText(context, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}
}
