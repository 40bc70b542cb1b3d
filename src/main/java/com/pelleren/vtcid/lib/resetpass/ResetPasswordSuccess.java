/*
 * Shows the password-reset success screen. Its button saves the account, clears the reminder flag
 * and the current account in VTCid, then replaces the activity content with a new Login screen.
 */
package com.pelleren.vtcid.lib.resetpass;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.login.Login;

public class ResetPasswordSuccess {
	private ResetPasswordSuccessLayout layoutSuccess;

	public ResetPasswordSuccess(final Context context) {
		VTCidActivity.curPage = VTCidActivity.PAGE_PASS_SUSSESSS;
		
		layoutSuccess = new ResetPasswordSuccessLayout(context);
		layoutSuccess.btnRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The saved credentials are the static Account.username and Account.password, not
				// values typed on the reset form; the save runs before setAccount(null) clears the
				// current account.
				Account.saveAccount((Activity)context,
						 VTCid.imei,
						 Account.username,
						 Account.password,
						 false, false, 0);
				VTCid.isReminder = false;
				VTCid.getInstance().setAccount(null);
				Login login = new Login(context);
				((Activity) context).setContentView(login.getView());
			}
		});
	}

	public View getView() {
		return layoutSuccess.layout;
	}

	public ResetPasswordSuccessLayout getLoginLayout() {
		return layoutSuccess;
	}
}
