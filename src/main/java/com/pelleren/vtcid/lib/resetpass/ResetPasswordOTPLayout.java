/*
 * Lays out, in code, the form for the second reset step: a title and four single-line inputs
 * (account, new password, repeated password, verification code). Below them come a red error line,
 * a submit button and a Back button, all between the shared header and footer. ResetPasswordOTP
 * reads these public fields to get the typed text, attach click and Done handlers and write error
 * messages. Every field is therefore assigned before the constructor returns.
 */
package com.pelleren.vtcid.lib.resetpass;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgInput;

public class ResetPasswordOTPLayout {
	public LinearLayout layout;
	public EditText txtAccount;
	public EditText txtPassword;
	public EditText txtRepPassword;
	public EditText txtAuthen;

	public Button btnNext;
	public TextView lblMessageError;

	public Button btnBack;

	public ResetPasswordOTPLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// Thanh Header
		LinearLayout layoutLogo = VTCidStyle.createHeader(context,"");
		layout.addView(layoutLogo);

		// Phần content
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		// The fields share one params object; the error line and the buttons each get their own.
		LayoutParams paramsEdit = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// createTitleContent is not given paramsEdit; the input fields receive the margins set
		// next: left 10 dp, top and right 5 dp, bottom 0.
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);
		VTCidStyle.createTitleContent(context, layoutContent, "ĐẶT LẠI MẬT KHẨU");

		paramsEdit.setMargins(VTCidStyle.dpToPixel(10, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		// Each input gets the ImgInput background, blue text and hint colours, and setSingleLine
		// so it holds one line.
		txtAccount = VTCidStyle.createEditText(context);
		txtAccount.setLayoutParams(paramsEdit);
		txtAccount.setBackgroundDrawable(ImgInput.img);
		txtAccount.setTextColor(VTCidStyle.COLOR_BLUE);
		txtAccount.setSingleLine();
		txtAccount.setHint("Tên tài khoản/Số điện thoại");
		txtAccount.setHintTextColor(VTCidStyle.COLOR_BLUE);
		layoutContent.addView(txtAccount);

		txtPassword = VTCidStyle.createEditText(context);
		txtPassword.setLayoutParams(paramsEdit);
		txtPassword.setBackgroundDrawable(ImgInput.img);
		txtPassword.setTextColor(VTCidStyle.COLOR_BLUE);
		txtPassword.setSingleLine();
		txtPassword.setHint("Mật khẩu mới");
		txtPassword.setHintTextColor(VTCidStyle.COLOR_BLUE);
		// The text class plus the password variation masks typed characters; the variation flag
		// alone carries no input class.
		txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layoutContent.addView(txtPassword);

		txtRepPassword = VTCidStyle.createEditText(context);
		txtRepPassword.setLayoutParams(paramsEdit);
		txtRepPassword.setBackgroundDrawable(ImgInput.img);
		txtRepPassword.setTextColor(VTCidStyle.COLOR_BLUE);
		txtRepPassword.setSingleLine();
		txtRepPassword.setHint("Nhập lại mật khẩu");
		txtRepPassword.setHintTextColor(VTCidStyle.COLOR_BLUE);
		txtRepPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layoutContent.addView(txtRepPassword);

		// The code field gets no input type, so it takes ordinary text; ResetPasswordOTP hooks its
		// Done action to submit.
		txtAuthen = VTCidStyle.createEditText(context);
		txtAuthen.setLayoutParams(paramsEdit);
		txtAuthen.setBackgroundDrawable(ImgInput.img);
		txtAuthen.setTextColor(VTCidStyle.COLOR_BLUE);
		txtAuthen.setSingleLine();
		txtAuthen.setHint("Mã xác thực");
		txtAuthen.setHintTextColor(VTCidStyle.COLOR_BLUE);
		layoutContent.addView(txtAuthen);

		// Add dòng thông báo lỗi
		lblMessageError = VTCidStyle.createTextView(context);
		// A new params object keeps this line's margins from altering the one shared by the four
		// fields.
		paramsEdit = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);
		lblMessageError.setLayoutParams(paramsEdit);
		lblMessageError.setTextSize(14);
		lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
		layoutContent.addView(lblMessageError);

		// Add phần button đặt lại mật khẩu
		paramsEdit = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context));
		btnNext = VTCidStyle.createButton(context,VTCidStyle.COLOR_BUTTON_BLUE,VTCidStyle.COLOR_WHITE);
		btnNext.setLayoutParams(paramsEdit);
		btnNext.setText("ĐẶT LẠI MẬT KHẨU");
		btnNext.setTextSize(18);
		layoutContent.addView(btnNext);

		// Add phần button quay lại
		btnBack = VTCidStyle.createButton(context,VTCidStyle.COLOR_BUTTON_BLACK,VTCidStyle.COLOR_WHITE);
		btnBack.setLayoutParams(paramsEdit);
		btnBack.setText("QUAY LẠI");
		btnBack.setTextSize(18);
		layoutContent.addView(btnBack);

		// Thanh Footer
		LinearLayout layoutFooter = VTCidStyle.createFooter(context);
		layout.addView(layoutFooter);
	}
}
