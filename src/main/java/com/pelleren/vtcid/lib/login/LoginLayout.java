/*
 * Builds the whole login screen in code, with no XML: a header, a content area with username and
 * password rows, a remember-password checkbox, a login button, a row of icon buttons for other
 * sign-in options, a column of underlined link rows, and a footer. All of the work happens in the
 * constructor, which keeps the widgets other code needs in public fields. The class sets no
 * listeners on those public widgets, so outside code wires them after construction. Two static
 * flags on VTCid are read once, at build time, to decide whether the VTCid icon button shows and
 * whether the login-without-register row is attached. Every size goes through
 * VTCidStyle.dpToPixel, so margins and heights scale with screen density.
 */
package com.pelleren.vtcid.lib.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgDangNhap;
import com.pelleren.vtcid.lib.data.ImgDot;
import com.pelleren.vtcid.lib.data.ImgFacebook;
import com.pelleren.vtcid.lib.data.ImgGoolePlus;
import com.pelleren.vtcid.lib.data.ImgLock;
import com.pelleren.vtcid.lib.data.ImgVTCId;

public class LoginLayout {

	/**
	 * Root vertical container. The header and the footer are added to it directly, and the content
	 * area is built from it through VTCidStyle.createContent.
	 */
	public LinearLayout layout;
	// UI Defined *******************************************
	public EditText txtUserName;
	public EditText txtPassword;

	public CheckBox chkRememberPass;
	public Button btnLogin;
	public Button btnFacebook;
	public Button btnGoogle;
	public Button btnVTCid;
	/**
	 * Vertical wrapper around the single horizontal row of sign-in icon buttons. Because it is
	 * public, outside code can reach that whole row at once.
	 */
	public LinearLayout layoutOpenId;
	
	/**
	 * The row is always built, but it is attached to the screen only when VTCid.isPlayNow was true
	 * during construction. Code using this field or its label cannot assume the row has a parent.
	 */
	public LinearLayout layoutLoginWithoutRegister;
	public TextView lblLoginWithoutRegister;

	public LinearLayout layoutRegister;
	public TextView lblRegister;

	public LinearLayout layoutLostPassword;
	public TextView lblLostPassword;
	
	/**
	 * Row holding the forgot-password label. It is always attached, as the last of the link rows.
	 */
	public LinearLayout layoutForgotassword;
	public TextView lblForgotPass;

	/**
	 * The order of the addView calls inside each container decides the on-screen order. In the
	 * content area the order is the username row, the password row, the checkbox, the button row,
	 * then the bottom column of sign-in buttons and links.
	 */
	public LoginLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		//** Create Header ********************************************************************************************************************
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);
		
		// From here until the footer, every control goes into this content view rather than
		// straight into layout. VTCidStyle.createContent decides how the content view relates to
		// layout, which is passed to it.
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		//**create layout textview and edittext **********************
		LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, VTCidStyle.dpToPixel(50, context));
		LinearLayout layoutUserName = new LinearLayout(context);
		LinearLayout.LayoutParams paramUser = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
			// Only the username row gets a 25dp top margin, which sets the inputs apart from the
			// header. The password row below is placed just 2dp under it.
			paramUser.setMargins(0, VTCidStyle.dpToPixel(25, context), 0, 0);
		layoutUserName.setLayoutParams(paramUser);
		layoutUserName.setOrientation(LinearLayout.HORIZONTAL);
		layoutUserName.setBackgroundColor(Color.parseColor("#00dbee"));
		
		ImageView imgIconUserName = new ImageView(context);
		// The icon is 42x40dp with 5dp on every side, so it needs 40 + 5 + 5 = 50dp of height.
		// That matches the 50dp height of paramsEdit. The same params object is reused for the
		// lock icon in the password row.
		LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(42, context), VTCidStyle.dpToPixel(40, context));
		paramsIcon.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));
		imgIconUserName.setLayoutParams(paramsIcon);
		imgIconUserName.setBackgroundDrawable(ImgDangNhap.img);
		layoutUserName.addView(imgIconUserName);

		txtUserName = VTCidStyle.createEditText(context);
		txtUserName.setBackgroundColor(VTCidStyle.COLOR_INPUT);
		// paramsEdit, full width and 50dp high, is the same instance later given to txtPassword.
		// Changing it resizes both inputs together.
		txtUserName.setLayoutParams(paramsEdit);
		txtUserName.setTextColor(VTCidStyle.COLOR_WHITE);
		txtUserName.setSingleLine();
		txtUserName.setHint("Tên Đăng nhập");
		txtUserName.setHintTextColor(VTCidStyle.COLOR_WHITE);

		layoutUserName.addView(txtUserName);
		layoutContent.addView(layoutUserName);
		LinearLayout layoutPassword = new LinearLayout(context);
		LinearLayout.LayoutParams paramsPassword = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		paramsPassword.setMargins(0, VTCidStyle.dpToPixel(2, context), 0, 0);
		layoutPassword.setLayoutParams(paramsPassword);
		layoutPassword.setOrientation(LinearLayout.HORIZONTAL);
		layoutPassword.setBackgroundColor(Color.parseColor("#00dbee"));

		ImageView imgIconPassword = new ImageView(context);
		imgIconPassword.setLayoutParams(paramsIcon);
		imgIconPassword.setBackgroundDrawable(ImgLock.img);
		layoutPassword.addView(imgIconPassword);

		txtPassword = VTCidStyle.createEditText(context);
		txtPassword.setHint("Mật khẩu");
		// Combining the text class with the password variation makes the field mask the characters
		// as they are typed.
		txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		txtPassword.setTextColor(VTCidStyle.COLOR_WHITE);
		txtPassword.setLayoutParams(paramsEdit);
		txtPassword.setHintTextColor(VTCidStyle.COLOR_WHITE);
		txtPassword.setBackgroundColor(VTCidStyle.COLOR_INPUT);
		layoutPassword.addView(txtPassword);
		layoutContent.addView(layoutPassword);
		//**create remember password checkbox *******************************************
		chkRememberPass = new CheckBox(context);
		chkRememberPass.setTextColor(VTCidStyle.COLOR_BLUE);
		chkRememberPass.setGravity( Gravity.CENTER_VERTICAL | Gravity.LEFT);
		chkRememberPass.setText("Nhớ mật khẩu");
		layoutContent.addView(chkRememberPass);

		LinearLayout layoutButton = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLayoutButton = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		layoutButton.setLayoutParams(paramsLayoutButton);
		layoutContent.addView(layoutButton);

		// A zero width with weight 1 gives each child of layoutButton an equal share of the row's
		// width. With btnLogin as the only child, it spans the row minus its 5dp side margins.
		LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 1.0f);
		paramsButton.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context),
					VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context) );

		btnLogin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE,
				VTCidStyle.COLOR_WHITE);
		btnLogin.setLayoutParams(paramsButton);
		btnLogin.setText("ĐĂNG NHẬP");
		layoutButton.addView(btnLogin);
		//**Login By Facebook, GooglePlus************************
		LinearLayout layoutBottom = new LinearLayout(context);
		LinearLayout.LayoutParams paramsBottom = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		paramsBottom.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		layoutBottom.setLayoutParams(paramsBottom);
		layoutBottom.setOrientation(LinearLayout.VERTICAL);
		layoutContent.addView(layoutBottom);
		LinearLayout.LayoutParams paramsLabel = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, VTCidStyle.dpToPixel(25, context));
		paramsLabel.setMargins(0, VTCidStyle.dpToPixel(5, context), 0, 0);
		// Template for every link label. String.format puts one label text into %s, and
		// Html.fromHtml turns the font and u tags into a colour span and an underline span.
		final String txtHtml = "<font color=\"#005fbf\"><u>%s</u></font>";
		
		LinearLayout.LayoutParams paramsDNFacebook = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				VTCidStyle.dpToPixel(150, context));
		paramsDNFacebook.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), 0);
		
		btnFacebook = VTCidStyle.createButtonColor(context, 0xff405d9c,
				0xff6e89c2);
		// One params instance, 60x65dp with 5dp margins, is shared by all three icon buttons.
		// Editing it resizes all three.
		LinearLayout.LayoutParams paramsBtnFacebook = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(60, context), VTCidStyle.dpToPixel(65, context));
		paramsBtnFacebook.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));
		btnFacebook.setLayoutParams(paramsBtnFacebook);
		btnFacebook.setGravity(Gravity.LEFT);
		btnFacebook.setBackgroundDrawable(ImgFacebook.img);
		btnFacebook.setTextColor(Color.WHITE);
		
		btnGoogle = VTCidStyle.createButtonColor(context, 0xff405d9c,
				0xff6e89c2);
		btnGoogle.setLayoutParams(paramsBtnFacebook);
		btnGoogle.setGravity(Gravity.LEFT);
		btnGoogle.setBackgroundDrawable(ImgGoolePlus.img);
		btnGoogle.setTextColor(Color.WHITE);
		
		btnVTCid = VTCidStyle.createButtonColor(context, 0xff405d9c,
				0xff6e89c2);
		btnVTCid.setLayoutParams(paramsBtnFacebook);
		btnVTCid.setGravity(Gravity.LEFT);
		btnVTCid.setBackgroundDrawable(ImgVTCId.img);
		btnVTCid.setTextColor(Color.WHITE);
		
		layoutOpenId = new LinearLayout(context);
		layoutOpenId.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layoutOpenId.setGravity(Gravity.CENTER);
		layoutOpenId.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout layoutFaceBook = new LinearLayout(context);
		layoutFaceBook.setOrientation(LinearLayout.HORIZONTAL);
		layoutFaceBook.setGravity(Gravity.CENTER);
		layoutFaceBook.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		LinearLayout.LayoutParams paramBtn = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramBtn.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));
		layoutFaceBook.setLayoutParams(paramBtn);
		layoutOpenId.addView(layoutFaceBook);
		
		// The three addView calls below set the order of the buttons from left to right: VTCid,
		// Facebook, Google.
		layoutBottom.addView(layoutOpenId);
		
		layoutFaceBook.addView(btnVTCid);
		layoutFaceBook.addView(btnFacebook);
		layoutFaceBook.addView(btnGoogle);
		
		// GONE, unlike INVISIBLE, leaves no empty slot, so the centred row closes up around the
		// remaining two buttons.
		if (VTCid.isShowVTCID) {
			btnVTCid.setVisibility(View.VISIBLE);
		} else {
			btnVTCid.setVisibility(View.GONE);
		}
		
		// Shared 25dp square params for every dot icon, centred vertically beside its 25dp-high
		// label.
		LinearLayout.LayoutParams paramicon = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(25, context), VTCidStyle.dpToPixel(25, context));
		paramicon.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;		
		//**create play now link *************************************
		
		layoutLoginWithoutRegister = new LinearLayout(context);
		layoutLoginWithoutRegister.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutLoginWithoutRegister.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		layoutLoginWithoutRegister.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView imgIconLoginWithoutRegister = new ImageView(context);
		imgIconLoginWithoutRegister.setLayoutParams(paramicon);
		imgIconLoginWithoutRegister.setBackgroundDrawable(ImgDot.img);
		layoutLoginWithoutRegister.addView(imgIconLoginWithoutRegister);
		
		lblLoginWithoutRegister = VTCidStyle.createTextView(context);
		lblLoginWithoutRegister.setText(Html.fromHtml(String.format(txtHtml, "Chơi ngay")));
		lblLoginWithoutRegister.setLayoutParams(paramsLabel);
		layoutLoginWithoutRegister.addView(lblLoginWithoutRegister);
		
		// The flag is read only here. Changing VTCid.isPlayNow after this layout is built does not
		// add or remove the row.
		if (VTCid.isPlayNow) {
			layoutBottom.addView(layoutLoginWithoutRegister);
		}
		
		// The next three link rows are added unconditionally, in this order: register, lost
		// password, forgot password. Each repeats the same pattern of a dot icon and a label,
		// using the shared paramicon and paramsLabel.
		layoutRegister = new LinearLayout(context);
		layoutRegister.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutRegister.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		layoutRegister.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView imgIconRegister = new ImageView(context);
		imgIconRegister.setLayoutParams(paramicon);
		imgIconRegister.setBackgroundDrawable(ImgDot.img);
		imgIconRegister.setScaleType(ScaleType.CENTER_INSIDE);
		layoutRegister.addView(imgIconRegister);
		lblRegister = VTCidStyle.createTextView(context);
		lblRegister.setText(Html.fromHtml(String.format(txtHtml, "Đăng ký Tài khoản")));
		lblRegister.setLayoutParams(paramsLabel);
		layoutRegister.addView(lblRegister);
		layoutBottom.addView(layoutRegister);
		layoutLostPassword = new LinearLayout(context);
		layoutLostPassword.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutLostPassword.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		layoutLostPassword.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView imgIconLostPassword = new ImageView(context);
		imgIconLostPassword.setLayoutParams(paramicon);
		imgIconLostPassword.setBackgroundDrawable(ImgDot.img);
		layoutLostPassword.addView(imgIconLostPassword);
		
		lblLostPassword = VTCidStyle.createTextView(context);
		lblLostPassword.setLayoutParams(paramsLabel);
		lblLostPassword.setText(Html.fromHtml(String.format(txtHtml, "Đổi Mật Khẩu")));
		layoutLostPassword.addView(lblLostPassword);
		layoutBottom.addView(layoutLostPassword);
		
		layoutForgotassword = new LinearLayout(context);
		layoutForgotassword.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutForgotassword.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		layoutForgotassword.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView imgIconForgotPassword = new ImageView(context);
		imgIconForgotPassword.setLayoutParams(paramicon);
		imgIconForgotPassword.setBackgroundDrawable(ImgDot.img);
		layoutForgotassword.addView(imgIconForgotPassword);

		lblForgotPass = VTCidStyle.createTextView(context);
		lblForgotPass.setLayoutParams(paramsLabel);
		lblForgotPass.setText(Html.fromHtml(String.format(txtHtml, "Quên Mật Khẩu")));
		layoutForgotassword.addView(lblForgotPass);
		layoutBottom.addView(layoutForgotassword);
		
		// The footer is the last child this constructor adds to layout.
		layout.addView(createFooter(context));
	}
	/** add footer information of product **/
	public LinearLayout createFooter(final Context context) {
		// Returns a horizontal bar with a clickable link label on the left and a version label on
		// the right. The context is final because the click listener captures it in order to start
		// an activity.
		LinearLayout layoutFoot = new LinearLayout(context);
		RelativeLayout.LayoutParams paramsFoot = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsFoot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutFoot.setGravity(Gravity.LEFT);
		layoutFoot.setOrientation(LinearLayout.HORIZONTAL);
		layoutFoot.setLayoutParams(paramsFoot);
		// Both labels have WRAP_CONTENT width and weight 1, so any spare width in the bar is split
		// equally between them. Together with RIGHT gravity on the second label, this pushes the
		// version text toward the right edge.
		LinearLayout.LayoutParams paramsFootChild = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
		paramsFootChild.setMargins(VTCidStyle.dpToPixel(15, context), 
									VTCidStyle.dpToPixel(2, context),
									VTCidStyle.dpToPixel(15, context),
									VTCidStyle.dpToPixel(2, context));
		String txtHtml = "<font color=\"#005fbf\"><u>https://account.example</u></font>";
		TextView lblFoot = VTCidStyle.createTextView(context);
		lblFoot.setTextColor(VTCidStyle.COLOR_BLUE);
		lblFoot.setGravity(Gravity.LEFT);
		lblFoot.setText(Html.fromHtml(txtHtml));
		lblFoot.setLayoutParams(paramsFootChild);
		lblFoot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An implicit ACTION_VIEW intent lets the system choose an app that can open the
				// address. The label text and this Uri are separate literals, so both must change
				// together.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example"));
				context.startActivity(myIntent);
			}
		});
		TextView lblApp = VTCidStyle.createTextView(context);
		lblApp.setTextColor(VTCidStyle.COLOR_BLUE);
		lblApp.setGravity(Gravity.RIGHT);
		lblApp.setText(Html.fromHtml("<font color=\"#005fbf\">Version: 2.1.8</font>"));
		lblApp.setLayoutParams(paramsFootChild);
		
		layoutFoot.addView(lblFoot);
		layoutFoot.addView(lblApp);
		return layoutFoot;
	}
}
