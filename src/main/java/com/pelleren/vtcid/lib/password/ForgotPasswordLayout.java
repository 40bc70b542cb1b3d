/*
 * Builds in code the reset-method screen: header, title, a RadioGroup offering SMS or email for
 * the confirmation code, a single-line email field, a Next button and a footer. ForgotPassword
 * checks radSMS, reads txtEmail and attaches the Next handler, and it sets radSMS checked after
 * construction.
 */
package com.pelleren.vtcid.lib.password;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgInput;

public class ForgotPasswordLayout {
	public LinearLayout layout;
	public EditText txtEmail;
	public TextView lblMessageError;
	public Button btnLastUpdate;
	public Button btnNext;
	public ImageView imgCheck;
	public RadioButton radSMS;
	public RadioButton radMail;

	public ForgotPasswordLayout(Context context) {
		LinearLayout layoutHeader, layoutContent, layoutFooter;
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// init header
		layoutHeader = VTCidStyle.createHeader(context, "");
		layout.addView(layoutHeader);

		// init content
		layoutContent = VTCidStyle.createContent(context, layout);

		LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsEdit
				.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle
						.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
						0);

		VTCidStyle.createTitleContent(context, layoutContent, "ĐẶT LẠI MẬT KHẨU");
		
		// Both buttons in one RadioGroup are mutually exclusive, so radSMS.isChecked() alone tells
		// ForgotPassword which path was chosen.
		RadioGroup rg = new RadioGroup(context);
		
		radSMS = new RadioButton(context);
		radSMS.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		radSMS.setTextColor(VTCidStyle.COLOR_BLUE);
		radSMS.setText("Sử dụng Số điện thoại đã Đăng ký để nhận mã xác nhận");
		
		radMail = new RadioButton(context);
		radMail.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		radMail.setTextColor(VTCidStyle.COLOR_BLUE);
		radMail.setText("Sử dụng email để nhận mã xác nhận");
		
		rg.addView(radSMS);
		rg.addView(radMail);
		
		layoutContent.addView(rg);
		
		// The email field stays visible and editable whichever radio is checked; it is only read
		// on the email path.
		txtEmail = VTCidStyle.createEditText(context);
		txtEmail.setLayoutParams(paramsEdit);
		txtEmail.setSingleLine();
		txtEmail.setBackgroundDrawable(ImgInput.img);
		txtEmail.setHint("Nhập địa chỉ email");
		layoutContent.addView(txtEmail);
		
		// This re-margins the object the email field already holds, so the field takes these
		// button margins too.
		paramsEdit
				.setMargins(VTCidStyle.dpToPixel(10, context), VTCidStyle
						.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
						VTCidStyle.dpToPixel(20, context));
		btnNext = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE,
				VTCidStyle.COLOR_WHITE);
		btnNext.setLayoutParams(paramsEdit);
		btnNext.setText("TIẾP TỤC");
		btnNext.setTextSize(18.0f);
		layoutContent.addView(btnNext);
		
		// init footer
		layoutFooter = VTCidStyle.createFooter(context);
		layout.addView(layoutFooter);
	}
}
