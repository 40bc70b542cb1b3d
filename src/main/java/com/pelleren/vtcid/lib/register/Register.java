package com.pelleren.vtcid.lib.register;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.service.RegisterAsync;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;

import vn.belretro.app360.sdk.scopedid.ScopedUser;

/**
 * Register screen: checks the form, sends the register request through RegisterAsync, which
 * reports REGISTER to the game's listener and on success puts up RegisterSuccess.
 */
public class Register {
	public static RegisterSuccess registerSuccess = null;

	private RegisterLayout layoutRegister;
	private Context context;

	public Register(final Context context) {
		this.context = context;
		VTCidActivity.curPage = VTCidActivity.PAGE_REGISTER;

		layoutRegister = new RegisterLayout(context);
		layoutRegister.btnRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickRegister();
			}
		});
		layoutRegister.btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((VTCidActivity) context).onBackPressed();
			}
		});
		layoutRegister.txtRepPassword
				.setOnEditorActionListener(new DoneOnEditorActionListener());
	}

	public View getView() {
		return layoutRegister.layout;
	}

	/**
	 * Done on the last field registers the same way as the button.
	 */
	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				return clickRegister();
			}
			return false;
		}
	}

	/**
	 * Shows the first failed check; returns true only when the request was started.
	 */
	private boolean clickRegister() {
		String username = layoutRegister.txtAccount.getText().toString().trim();
		String password = layoutRegister.txtPassword.getText().toString();
		String repeatPass = layoutRegister.txtRepPassword.getText().toString();

		layoutRegister.lblMessageError.setText("");
		if (username.equals("") || password.equals("") || repeatPass.equals(""))
			layoutRegister.lblMessageError.setText("Bạn chưa nhập đầy đủ thông tin");
		else if (Util.containsSpecialCharacter(username))
			layoutRegister.lblMessageError.setText("Tên tài khoản chỉ gồm chữ, số, dấu _ và dấu .");
		else if (!Util.checkAccountRule(username))
			layoutRegister.lblMessageError.setText("Tên tài khoản dài từ 4 đến 16 ký tự, không bắt đầu bằng số, không kết thúc bằng dấu _ hoặc dấu .");
		else if (!password.equals(repeatPass))
			layoutRegister.lblMessageError.setText("Nhập lại mật khẩu sai");
		else if (password.length() < 6 || password.length() > 18)
			layoutRegister.lblMessageError.setText("Mật khẩu của bạn phải dài từ 6 đến 18 ký tự");
		else {
			String chanel = "";
			String subChanel = "";
			String merchantId = "";
			ScopedUser currentUser = ScopedUser.getCurrentUser();
			if (currentUser != null) {
				chanel = currentUser.getChannel();
				subChanel = currentUser.getSubChannel();
				merchantId = currentUser.getId();
			}

			// RegisterAsync and RegisterSuccess read the new account from Account.
			Account.username = username;
			Account.password = password;
			String param = VTCidRequest.register(VTCid.partnerId, 2, "android", 1,
					username, HashUtil.md5(password), chanel, subChanel, merchantId,
					VTCid.privateKey, VTCid.environment);
			new RegisterAsync(VTCid.getInstance().getIVTCid(), (Activity) context, null).execute(param);
			Util.hideKeyboard((Activity) context);
			return true;
		}
		return false;
	}
}
