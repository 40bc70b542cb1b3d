package com.pelleren.vtcid.lib.register;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgInput;

/**
 * Form for a new account: account name and password twice; Register reads these public fields.
 */
public class RegisterLayout {
	public LinearLayout layout;
	public EditText txtAccount;
	public EditText txtPassword;
	public EditText txtRepPassword;
	public TextView lblMessageError;
	public Button btnRegister;
	public Button btnBack;

	public RegisterLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// Thanh Header
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);

		// Phần content
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		VTCidStyle.createTitleContent(context, layoutContent, "ĐĂNG KÝ TÀI KHOẢN");

		LayoutParams paramsEdit = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		txtAccount = VTCidStyle.createEditText(context);
		txtAccount.setLayoutParams(paramsEdit);
		txtAccount.setBackgroundDrawable(ImgInput.img);
		txtAccount.setTextColor(VTCidStyle.COLOR_BLUE);
		txtAccount.setSingleLine();
		txtAccount.setHint("Tên tài khoản");
		txtAccount.setHintTextColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(txtAccount);

		txtPassword = VTCidStyle.createEditText(context);
		txtPassword.setLayoutParams(paramsEdit);
		txtPassword.setBackgroundDrawable(ImgInput.img);
		txtPassword.setTextColor(VTCidStyle.COLOR_BLUE);
		txtPassword.setSingleLine();
		txtPassword.setHint("Mật khẩu");
		txtPassword.setHintTextColor(VTCidStyle.COLOR_GRAY);
		txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layoutContent.addView(txtPassword);

		txtRepPassword = VTCidStyle.createEditText(context);
		txtRepPassword.setLayoutParams(paramsEdit);
		txtRepPassword.setBackgroundDrawable(ImgInput.img);
		txtRepPassword.setTextColor(VTCidStyle.COLOR_BLUE);
		txtRepPassword.setSingleLine();
		txtRepPassword.setHint("Nhập lại mật khẩu");
		txtRepPassword.setHintTextColor(VTCidStyle.COLOR_GRAY);
		txtRepPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layoutContent.addView(txtRepPassword);

		// Add dòng thông báo lỗi
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setLayoutParams(paramsEdit);
		lblMessageError.setTextSize(14);
		lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
		layoutContent.addView(lblMessageError);

		// Add phần button đăng ký
		LayoutParams paramsButton = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		paramsButton.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context));
		btnRegister = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnRegister.setLayoutParams(paramsButton);
		btnRegister.setText("ĐĂNG KÝ");
		btnRegister.setTextSize(18);
		layoutContent.addView(btnRegister);

		// Add phần button quay lại
		btnBack = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnBack.setLayoutParams(paramsButton);
		btnBack.setText("QUAY LẠI");
		btnBack.setTextSize(18);
		layoutContent.addView(btnBack);

		// Thanh Footer
		LinearLayout layoutFooter = VTCidStyle.createFooter(context);
		layout.addView(layoutFooter);
	}
}
