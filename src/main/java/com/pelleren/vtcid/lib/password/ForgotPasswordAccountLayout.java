/*
 * Builds in code the account-entry screen: a full-screen white vertical LinearLayout with a shared
 * header, then a content area holding a title, a single-line account field and a Next button, then
 * a footer. The widgets are public so ForgotPasswordAccount can read the text and attach the click
 * handler.
 */
package com.pelleren.vtcid.lib.password;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgInput;

public class ForgotPasswordAccountLayout {
	public LinearLayout layout;
	public EditText txtAccount;
	public Button btnNext;

	public ForgotPasswordAccountLayout(Context context) {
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
		// The field and the button both receive this one LayoutParams object, so changing its
		// margins later also changes the field's margins.
		paramsEdit
				.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle
						.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
						0);

		
		VTCidStyle.createTitleContent(context, layoutContent, "NHẬP TÀI KHOẢN VTC ID");
		txtAccount = VTCidStyle.createEditText(context);
		txtAccount.setLayoutParams(paramsEdit);
		txtAccount.setSingleLine();
		txtAccount.setBackgroundDrawable(ImgInput.img);
		txtAccount.setHint("Nhập tài khoản");
		layoutContent.addView(txtAccount);

		// For the button: 10dp left, 5dp top and right, 20dp bottom.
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
