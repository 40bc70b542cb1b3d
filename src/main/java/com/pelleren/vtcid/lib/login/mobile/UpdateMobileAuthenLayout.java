/*
 * Builds, in code, the verification-code screen used by UpdateMobileAuthen. A header is followed
 * by content holding a title, an instruction note, the code field, a red error label and a confirm
 * button, and a footer closes the screen. The constructor does all the work. Owners use the public
 * fields to read the code, show errors and attach the click listener.
 */
package com.pelleren.vtcid.lib.login.mobile;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class UpdateMobileAuthenLayout {
	public	LinearLayout	layout;
	public	EditText 		txtAuthen;
	public	TextView 		lblMessageError;
	public	Button 			btnAuthen;
	public	Button 			btnLastUpdate;	
	public	ImageView 		imgCheck;
	
	public UpdateMobileAuthenLayout(Context context, String phoneNumber)
	{
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		LinearLayout layoutLogo	= VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);
		
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		// One params object gives every item in the content area the full width, the height of its
		// content, 5dp side margins and a 15dp top margin. Sharing it keeps the items aligned, but
		// any later change to it affects all of them.
		LayoutParams paramsEdit = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(15, context), VTCidStyle.dpToPixel(5, context), 0);
		
		//Tiêu đề lớp UpdateMobileAuthen
		VTCidStyle.createTitleContent(context, layoutContent, "CẬP NHẬT SỐ ĐIỆN THOẠI");
		
		//text note lớp UpdateMobileAuthen
		String note = "Bạn vui lòng soạn tin <b>EB OTP</b> " +
				"gửi <b>19000000</b> để lấy mã xác thực";
		// The note contains <b> tags. Whether they appear bold depends on how createNoteContent
		// sets the text.
		VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, note);
		
		//Text nhập mã xác thực lớp UpdateMobileAuthen
		txtAuthen = VTCidStyle.createEditText(context);
		txtAuthen.setLayoutParams(paramsEdit);
		// setSingleLine keeps the code on one line.
		txtAuthen.setSingleLine();
		txtAuthen.setHint("Nhập Mã xác thực");
		layoutContent.addView(txtAuthen);
		
		// The label stays empty until UpdateMobileAuthen writes a message into it.
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
		lblMessageError.setGravity(Gravity.CENTER);
		lblMessageError.setLayoutParams(paramsEdit);
		layoutContent.addView(lblMessageError);
		
		//Tạo nút Xác nhận lớp UpdateMobileAuthen
		btnAuthen = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnAuthen.setLayoutParams(paramsEdit);
		btnAuthen.setText("XÁC NHẬN");
		layoutContent.addView(btnAuthen);
		
		
		//Tạo thông tin chân trang
		layout.addView(VTCidStyle.createFooter(context));
	}
}
