package com.pelleren.vtcid.lib.password;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.resetpass.ResetPassword;

/**
 * Entry of the password screens. RESETPASS (forgotten password) starts with the account check of
 * ForgotPasswordAccount; CHANGEPASS starts with ResetPassword, where the code and the new password
 * are given, and is also where ForgotPassword goes once the code is on its way.
 */
public class ForgotPasswordReset {
	public static final int CHANGEPASS = 1;
	public static final int RESETPASS = 2;

	/**
	 * Account checked by ForgotPasswordAccount, set by ForgotPassword before getView.
	 */
	public static String accountName = "";

	private Context context;
	private int type;
	private ForgotPasswordAccount forgotPasswordAccount = null;
	private ResetPassword resetPassword = null;

	public ForgotPasswordReset(Context context, int type) {
		this.context = context;
		this.type = type;
		if (type == RESETPASS) {
			forgotPasswordAccount = new ForgotPasswordAccount(context);
		} else {
			resetPassword = new ResetPassword(context);
		}
	}

	/**
	 * Puts this entry's first screen up again; Back from there goes to the login screen.
	 */
	public void init() {
		((Activity) context).setContentView(getView());
		VTCidActivity.curPage = VTCidActivity.PAGE_PASS;
	}

	public View getView() {
		if (type == RESETPASS) {
			return forgotPasswordAccount.getView();
		}
		resetPassword.accountName = accountName;
		return resetPassword.getView();
	}
}
