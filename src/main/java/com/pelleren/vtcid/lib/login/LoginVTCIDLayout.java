/*
 * Builds the login screen's whole view tree in code, with no XML, when the constructor runs: a
 * full-screen white vertical root holding a header, a content area and a footer. The content area,
 * from top to bottom, holds a title, a user-name row and a password row (each an icon beside a
 * 50dp edit field), a red error label, a row with the login button, and an empty bottom block. The
 * order of the addView calls is the on-screen order. The caller reads the public fields to attach
 * listeners and read the entered text.
 */
package com.pelleren.vtcid.lib.login;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgDangNhap;
import com.pelleren.vtcid.lib.data.ImgLock;

public class LoginVTCIDLayout {
	/**
	 * Each of these public fields is assigned once by the constructor and is never replaced.
	 * Owners attach listeners to them and read their text.
	 */
	public	LinearLayout	layout;
	public	EditText 		txtUserName;
	public	EditText 		txtPassword;
	public	TextView 		lblMessageError;
	public	Button 			btnLogin;
	
	public LoginVTCIDLayout(Context context)
	{
		layout = new LinearLayout(context);
		// FILL_PARENT in both directions makes the root take the whole window it is placed in.
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		// The header is added to the root first so that it sits above the content.
		LinearLayout layoutLogo	= VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);
		
		// The content area is never added to the root with addView here. Instead, the root is
		// passed to createContent when the content area is made.
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		VTCidStyle.createTitleContent(context, layoutContent, "Đăng nhập bằng tài khoản VTC ID");
		
		// One LayoutParams object is shared by both edit fields and the error label. Changing it
		// later changes all three views.
		LayoutParams paramsEdit = new LayoutParams(LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(50, context));
		//Layout cho User
		LinearLayout layoutUserName = new LinearLayout(context);
		LayoutParams paramUser = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// A 25dp top margin separates the user-name row from the title above it.
		paramUser.setMargins(0, VTCidStyle.dpToPixel(25, context), 0, 0);
		layoutUserName.setLayoutParams(paramUser);
		layoutUserName.setOrientation(LinearLayout.HORIZONTAL);
		layoutUserName.setBackgroundColor(Color.parseColor("#00dbee"));
		
		ImageView imgIconUserName = new ImageView(context);
		// The icon's outer height is 40dp plus 5dp above and 5dp below, which is 50dp. This
		// matches the 50dp height of the edit field beside it.
		LayoutParams paramsIcon = new LayoutParams(VTCidStyle.dpToPixel(42, context), VTCidStyle.dpToPixel(40, context));
		paramsIcon.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));
		imgIconUserName.setLayoutParams(paramsIcon);
		imgIconUserName.setBackgroundDrawable(ImgDangNhap.img);
		layoutUserName.addView(imgIconUserName);
		
		txtUserName = VTCidStyle.createEditText(context);
		txtUserName.setBackgroundColor(VTCidStyle.COLOR_INPUT);
		txtUserName.setLayoutParams(paramsEdit);
		txtUserName.setTextColor(VTCidStyle.COLOR_WHITE);
		// setSingleLine keeps the user name on one line.
		txtUserName.setSingleLine();
		txtUserName.setHint("Tài khoản VTC ID");
		txtUserName.setHintTextColor(VTCidStyle.COLOR_WHITE);
		layoutUserName.addView(txtUserName);
		
		layoutContent.addView(layoutUserName);
		
		//Layout cho Password
		LinearLayout layoutPassword = new LinearLayout(context);
		LayoutParams paramsPassword = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// A 2dp top margin leaves only a thin gap between the user-name row and the password row.
		paramsPassword.setMargins(0, VTCidStyle.dpToPixel(2, context), 0, 0);
		layoutPassword.setLayoutParams(paramsPassword);
		layoutPassword.setOrientation(LinearLayout.HORIZONTAL);
		layoutPassword.setBackgroundColor(Color.parseColor("#00dbee"));
		
		ImageView imgIconPassword = new ImageView(context);
		// The icon's LayoutParams object is reused, so both icons keep the same size and margins.
		imgIconPassword.setLayoutParams(paramsIcon);
		imgIconPassword.setBackgroundDrawable(ImgLock.img);
		layoutPassword.addView(imgIconPassword);
		
		txtPassword = VTCidStyle.createEditText(context);
		txtPassword.setHint("Mật khẩu");
		// The password variation takes effect only when combined with TYPE_CLASS_TEXT. Together
		// they mask the typed characters.
		txtPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		txtPassword.setTextColor(VTCidStyle.COLOR_WHITE);
		txtPassword.setLayoutParams(paramsEdit);
		txtPassword.setHintTextColor(VTCidStyle.COLOR_WHITE);
		txtPassword.setBackgroundColor(VTCidStyle.COLOR_INPUT);
		layoutPassword.addView(txtPassword);
		
		layoutContent.addView(layoutPassword);
		
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
		lblMessageError.setGravity(Gravity.CENTER);
		// The label uses the 50dp shared params, so it takes up that height even while its text is
		// empty.
		lblMessageError.setLayoutParams(paramsEdit);
		layoutContent.addView(lblMessageError);
		
		//layout cho btn
		LinearLayout layoutButton = new LinearLayout(context);
		LayoutParams paramsLayoutButton = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutButton.setLayoutParams(paramsLayoutButton);
		layoutContent.addView(layoutButton);			
		
		// A width of 0 with weight 1 lets the button take all the free width of its row. A second
		// button with weight 1 would split the row in half.
		LayoutParams params = new LayoutParams(0, LayoutParams.FILL_PARENT, 1);
		// The button gets 5dp side margins and 10dp top and bottom margins.
		params.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));
		btnLogin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnLogin.setLayoutParams(params);
		btnLogin.setText("ĐĂNG NHẬP");
		layoutButton.addView(btnLogin);
		
		//layout gioi thieu ve VTCid cho bottom
		LinearLayout layoutBottom = new LinearLayout(context);
		// The bottom block takes the full width but only the height of its children. It has none
		// here.
		LayoutParams paramsBottom = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		paramsBottom.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		layoutBottom.setLayoutParams(paramsBottom);
		layoutBottom.setOrientation(LinearLayout.VERTICAL);
		layoutContent.addView(layoutBottom);
		
		//Tạo footer cho layout
		layout.addView(VTCidStyle.createFooter(context));
	}
}
