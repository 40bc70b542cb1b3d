/*
 * Shows the first password-reset screen, an instruction page, and moves the user forward or back.
 * Continue builds a ResetPasswordOTP screen, keeps it in the static resetPasswordOTP field and
 * makes it the activity's content. Back hands off to the activity's own back handling.
 */
package com.pelleren.vtcid.lib.resetpass;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelleren.vtcid.lib.VTCidActivity;

public class ResetPassword {
	private ResetPasswordLayout layoutResetPass;
	public static ResetPasswordOTP resetPasswordOTP = null;
	public String accountName = "";
	public int securetype = 1;
	public String securecode ="";

	public ResetPassword(final Context context) {
		// PAGE_PASS_AUTHEN is also set by ResetPasswordOTP, so both screens report the same page.
		VTCidActivity.curPage = VTCidActivity.PAGE_PASS_AUTHEN;
		
		layoutResetPass = new ResetPasswordLayout(context);
		layoutResetPass.btnNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				resetPasswordOTP = new ResetPasswordOTP(context);
				((Activity) context).setContentView(resetPasswordOTP.getView());				
			}
		});
		//Event click Back
        layoutResetPass.btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VTCidActivity) context).onBackPressed();
            }
        });

	}

	public View getView() {
		return layoutResetPass.layout;
	}

	public ResetPasswordLayout getLoginLayout() {
		return layoutResetPass;
	}

}
