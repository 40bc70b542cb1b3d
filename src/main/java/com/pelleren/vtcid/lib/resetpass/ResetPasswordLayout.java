/*
 * Lays out, in code, the instruction page that opens the password-reset flow. It stacks a header,
 * a bold heading, two HTML-styled step notes, a Continue button, a Back button and the footer
 * vertically on white. Only the root, the heading label and the two buttons are stored in fields.
 * ResetPassword reads btnNext and btnBack to attach its click handlers.
 */
package com.pelleren.vtcid.lib.resetpass;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class ResetPasswordLayout {
	public LinearLayout layout;
	public Button btnNext;
	public Button btnBack;

	/**
	 * Both step texts carry b tags; Html.fromHtml turns them into bold runs when each is set on
	 * its label.
	 */
	private String note = "  <b>- Bước 1: </b> Soạn <b>EB MXT</b> gửi đến <b>19000000</b> bằng số điện thoại đăng ký tài khoản để lấy mã xác thực. Nhấn <b>Tiếp tục</b>";
	private String note1 = "  <b>- Bước 2: </b> Nhập tên tài khoản, mật khẩu mới, và mã xác thực vừa nhận được từ hệ thống để hoàn tất việc lấy lại mật khẩu";
	public TextView lblNote;

	public EditText txtPassword;
	public TextView lblTextIngroup;
	public EditText txtRepPassword;
	public ImageView imgCheck;
	public EditText txtAuthen;

	public ResetPasswordLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// Thanh Header
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);

		// Phần content
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		// One params object serves every view in the content area, so a margin change made later
		// reaches every view already holding it.
		LayoutParams paramsEdit = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// These margin calls overwrite each other; the labels get the values from the call made
		// just after lblNote is created: 5 dp left, top and right, 0 bottom.
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(10, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		lblNote = VTCidStyle.createTextView(context);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);
		lblNote.setLayoutParams(paramsEdit);
		lblNote.setTextSize(14);
		lblNote.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNote.setText("Để lấy lại mật khẩu:");
		lblNote.setTypeface(null, Typeface.BOLD);
		layoutContent.addView(lblNote);
		
		TextView lblNote1 = VTCidStyle.createTextView(context);
		lblNote1.setLayoutParams(paramsEdit);
		lblNote1.setTextSize(14);
		lblNote1.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNote1.setText(Html.fromHtml(note));
		layoutContent.addView(lblNote1);
		
		TextView lblNote2 = VTCidStyle.createTextView(context);
		lblNote2.setLayoutParams(paramsEdit);
		lblNote2.setTextSize(14);
		lblNote2.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNote2.setText(Html.fromHtml(note1));
		layoutContent.addView(lblNote2);

		// Add phần button tiếp tục
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context));
		btnNext = VTCidStyle.createButton(context,
				VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnNext.setLayoutParams(paramsEdit);
		btnNext.setText("TIẾP TỤC");
		btnNext.setTextSize(18);
		layoutContent.addView(btnNext);

		// Add phần button quay lại
		btnBack = VTCidStyle.createButton(context,
				VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnBack.setLayoutParams(paramsEdit);
		btnBack.setText("QUAY LẠI");
		btnBack.setTextSize(18);
		layoutContent.addView(btnBack);

		// Add thanh footer
		LinearLayout layoutFooter = VTCidStyle.createFooter(context);
		layout.addView(layoutFooter);
	}
}
