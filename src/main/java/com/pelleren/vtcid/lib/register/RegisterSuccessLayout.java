/*
 * Builds, in code, the screen shown after a successful sign-up. It is a white vertical page with
 * the shared header, then a content area holding a title, a note and a bold account-name line,
 * then one full-width button, then the shared footer. The constructor does all the work. It leaves
 * the root layout, the account label and the button in public fields, so the owner can attach the
 * screen, set the name and handle the click.
 */
package com.pelleren.vtcid.lib.register;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class RegisterSuccessLayout {
	public LinearLayout layout;

	public TextView lblAccountName;
	public Button btnRegister;

	public TextView lblRegister, lblLostPassword, lblLoginWithoutRegister;
	public Button btnFacebook;

	public RegisterSuccessLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		
		// Add thanh logo
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		// The header is added first, so it is the top child of the vertical root; the footer,
		// added at the end, becomes the bottom one.
		layout.addView(layoutLogo);

		// Add phần content
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

		// Tạo title
		LayoutParams paramsContent = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);
		VTCidStyle.createTitleContent(context, layoutContent, "Chúc mừng bạn!");

		// Câu thông báo đăng ký thành công
		LayoutParams paramsNote = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		paramsNote.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context));

		VTCidStyle
				.createNoteContent(
						context,
						layoutContent,
						paramsNote,
						"Bạn đã đăng ký thành công. Bạn có thể sử dụng ngay các dịch vụ của VTC với Tên đăng nhập:");

		// Add dòng tên tài khoản
		paramsNote.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context));
		// No text is set here; the label is only made bold and left-aligned, ready for the account
		// name to be filled in.
		lblAccountName = VTCidStyle.createTextView(context);
		lblAccountName.setGravity(Gravity.LEFT);
		lblAccountName.setTypeface(null, Typeface.BOLD);
		lblAccountName.setLayoutParams(paramsNote);
		layoutContent.addView(lblAccountName);

		// Add Button
		LinearLayout layoutButton = new LinearLayout(context);
		LayoutParams paramsLayoutButton = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutButton.setLayoutParams(paramsLayoutButton);

		layoutContent.addView(layoutButton);

		// Đăng ký
		LayoutParams paramsRegister = new LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1f);
		paramsRegister.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context));
		btnRegister = VTCidStyle.createButton(context,
				VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnRegister.setLayoutParams(paramsRegister);
		btnRegister.setText("HOÀN TẤT");
		btnRegister.setTextSize(18);
		layoutButton.addView(btnRegister);

		// Add thanh footer
		LinearLayout layoutFooter = VTCidStyle.createFooter(context);
		layout.addView(layoutFooter);

	}
}
