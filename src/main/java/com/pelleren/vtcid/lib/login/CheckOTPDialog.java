/*
 * Shows a dialog that asks for an OTP code and submits it for the current VTCid account through
 * AuthenticateOTPAsync, which is given both the supplied IVTCid listener and the dialog. This
 * class checks only that a code was entered; the async task receives the reply and the dialog.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.service.AuthenticateOTPAsync;

public class CheckOTPDialog {

	/**
	 * VTCid must hold a current account when send is pressed, since its account id goes into the
	 * request.
	 */
	public void show(final IVTCid ivtcId, final Context context) {
		final CheckOTPLayout checkOTPLayout = new CheckOTPLayout(context);
		checkOTPLayout.lblTitle.setText("Xác thực OTP");
		final Dialog dialogCheckOTP = VTCidStyle.createDialog(context, checkOTPLayout.layout);
		dialogCheckOTP.show();

		checkOTPLayout.btnSend.setOnClickListener(new View.OnClickListener() {
			@Override
		    public void onClick(View v) {
				String code = checkOTPLayout.txtCode.getText().toString().trim();
				
				// An empty or all-space code only shows a toast; nothing is sent and the dialog
				// stays open.
				if(code.equals("")) {
					Toast.makeText(context, "B\u1ea1n ch\u01b0a nh\u1eadp m\u00e3 x\u00e1c th\u1ef1c", Toast.LENGTH_SHORT).show();
				} else {
					AccountModel account = VTCid.getInstance().getAccount();
					// Every press builds and runs a new task, so repeated taps send repeated
					// requests.
					new AuthenticateOTPAsync(ivtcId, dialogCheckOTP).execute(VTCidRequest
							.checkOTP(VTCid.partnerId, 
									8, 
									"android", 
									1, 
									 account.getAccountId(), 
									code, 
									1, VTCid.privateKey, VTCid.environment));
				}
			}
		});
	}
}
