/*
 * Runs the screen where the user gives a phone number, using the views of UpdateMobileLayout. An
 * optional "don't remind again" toggle is bound to VTCid.isReminder and saved through
 * Account.saveAccount on each tap. A tap on the continue button checks the number's length, then
 * sends an insertSMSBanking request on a background AsyncTask. When the reply's error code is zero
 * or more, the activity's content is replaced by a new UpdateMobileAuthen, which is kept in the
 * static field authen. The Context must be an Activity, because both listeners and the task cast
 * it to one.
 */
package com.pelleren.vtcid.lib.login.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.data.ImgCheck;
import com.pelleren.vtcid.lib.data.ImgUncheck;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMobile {
	private UpdateMobileLayout layoutUpdateMobile;
	private Context 	context;
	/**
	 * This is a field rather than a local so that onPostExecute can pass UpdateMobileAuthen the
	 * number that was sent. It is overwritten on each button tap.
	 */
	private String 		phoneNumber = "";
	
	/**
	 * Holds the most recent code-entry screen and stays null until a request succeeds.
	 */
	public static	UpdateMobileAuthen authen = null;
	
	public 			UpdateMobile(Context context, boolean isCheck)
	{
		this.context = context;
		
		layoutUpdateMobile = new UpdateMobileLayout(context);
		// The toggle row starts hidden and is shown only when isCheck is true.
		layoutUpdateMobile.layoutCheck.setVisibility(View.GONE);
		
		if (isCheck) {
			// The check image is set from the current VTCid.isReminder before the row becomes
			// visible.
			changeStatusIsReminder(VTCid.isReminder);
			layoutUpdateMobile.layoutCheck.setVisibility(View.VISIBLE);	
		}
		// The device ID is looked up once and cached in VTCid, so saveAccount gets a value on
		// later taps.
		if (VTCid.imei == null) {
			VTCid.imei = Util.getDeviceID(context);
		}
		
		layoutUpdateMobile.layoutCheck.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// The shared flag is flipped first, so the redrawn image and the saved account
				// both use the new value.
				VTCid.isReminder = !VTCid.isReminder;
				changeStatusIsReminder(VTCid.isReminder);		
				/**
				 * Luu 1 account
				 */
				Account.saveAccount((Activity) context, VTCid.imei, Account.username, Account.password, VTCid.isAutoLogin, VTCid.isReminder, 0);
				// Choosing not to be reminded ends the screen and reports LOGIN to the
				// host's callback if one is set.
				if (VTCid.isReminder) {
					IVTCid iVtcId = VTCid.getInstance().getIVTCid();
	        		if (iVtcId != null) {
	        			iVtcId.requestResult(VTCid.LOGIN, -1, "");
	        		}
					((Activity) context).finish();
				}
			}        	
        });
        
		layoutUpdateMobile.btnAuthen.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				phoneNumber = layoutUpdateMobile.txtPhone.getText().toString();				
				
				// An empty number and a number whose length is outside 10 to 11 characters get the
				// same message. For example, "091234567" (9 characters) fails and "0912345678"
				// (10) passes. Only the length is checked here.
				if (phoneNumber.equals("")) {
					layoutUpdateMobile.lblMessageError.setText("Số điện thoại bạn nhập không đúng!");
				} else if (phoneNumber.length() < 10 || phoneNumber.length() > 11) {
					layoutUpdateMobile.lblMessageError.setText("Số điện thoại bạn nhập không đúng!");
				} else {
			    	AccountModel accountModel = VTCid.getInstance().getAccount();
			    	// When there is no current account the tap does nothing, and no message is
			    	// shown.
			    	if (accountModel != null)
					{
						String data = VTCidRequest.insertSMSBanking(VTCid.partnerId, 9, "android", 1, accountModel.getAccountId(), 
								accountModel.getAccount(), phoneNumber, VTCid.privateKey, VTCid.environment);										
						// Each tap makes a new task, because an AsyncTask instance can be executed
						// only once.
						new insertSMSBanking((Activity) context).execute(data);
					}
				}					
			}        	
        });
	}
	
	/**
	 * Shows the checked or unchecked drawable to match the flag passed in.
	 */
	private void changeStatusIsReminder(boolean check) {
		if (check) {
			layoutUpdateMobile.imgCheck.setBackgroundDrawable(ImgCheck.img);
		} else {
			layoutUpdateMobile.imgCheck.setBackgroundDrawable(ImgUncheck.img);
		}
	}
	
	/**
	 * Returns the root view, which a caller passes to setContentView.
	 */
	public View getView()
	{
		return layoutUpdateMobile.layout;
	}
	
	public UpdateMobileLayout getLoginLayout(){
		return layoutUpdateMobile;
	}
	
	/**
	 * Because it is an inner class, the task reads the outer phoneNumber and context when the
	 * reply arrives.
	 */
	class insertSMSBanking extends AsyncTask<String, Integer, String>{
		ProgressDialog dialogLoading = null;
		Activity activity;
		
		public insertSMSBanking(Activity activity) {
			this.activity = activity;
		}
		
	    @Override
		protected void onPreExecute() {
	    	dialogLoading = ProgressDialog.show( activity, null, "Xin vui lòng đợi trong giây lát", true );
	    }
		
		@Override
		protected String doInBackground(String... req) {
			// Each request opens its own connection with the VTCid.TIMEOUT timeout.
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			// Runs off the UI thread and hands back the raw reply string to onPostExecute.
			return connect.sendData(req[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before the reply is parsed, so it closes whatever the
			// outcome.
			Util.dissMisDialog(dialogLoading);
			
			try {
				JSONObject jsonObject = new JSONObject(result);
				// If "@_ErrorCode" is missing or not a number, a JSONException is thrown and the
				// generic error toast is shown.
				int err = jsonObject.getInt("@_ErrorCode");

				// Zero and positive codes count as success. A code such as -1 keeps the user on
				// this screen and shows the server's Description.
				if (err >= 0) {
					//Chuyển qua lớp UpdateMobileAuthen
					authen = new UpdateMobileAuthen(context, phoneNumber);
					((Activity) context).setContentView(authen.getView());
				} else {
					Toast.makeText(context, jsonObject.getString("Description"), Toast.LENGTH_LONG).show();
				}		
			} catch (JSONException e) {
				Toast.makeText(context, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}
}
