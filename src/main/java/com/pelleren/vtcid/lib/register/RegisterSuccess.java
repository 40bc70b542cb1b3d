package com.pelleren.vtcid.lib.register;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.login.Login;

/**
 * Screen after a successful registration: shows the new account name; "HOÀN TẤT" saves the
 * account and returns to the login screen with it filled in.
 */
public class RegisterSuccess {
	private RegisterSuccessLayout layoutSuccess;

	public RegisterSuccess(final Activity activity) {
		VTCidActivity.curPage = VTCidActivity.PAGE_REGISTER_SUCCESS;

		layoutSuccess = new RegisterSuccessLayout(activity);
		layoutSuccess.lblAccountName.setText(Account.username);
		layoutSuccess.btnRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Account.saveAccount(activity, VTCid.imei, Account.username,
						Account.password, false, false, 0);
				VTCid.isReminder = false;
				VTCid.getInstance().setAccount(null);
				Login login = new Login(activity);
				activity.setContentView(login.getView());
			}
		});
	}

	public View getView() {
		return layoutSuccess.layout;
	}
}
