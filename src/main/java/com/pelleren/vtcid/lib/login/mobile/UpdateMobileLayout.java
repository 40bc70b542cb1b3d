/*
 * Builds, in code, the phone-number screen used by UpdateMobile. The content area holds a title,
 * three black note lines (the last two indented), a numeric phone field, a red error label, a
 * continue button, and a toggle row made of a check image and a label. UpdateMobile hides or shows
 * layoutCheck, swaps imgCheck's drawable, and reads txtPhone. The constructor builds everything at
 * once, and the views are then reached through the public fields.
 */
package com.pelleren.vtcid.lib.login.mobile;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgInput;
import com.pelleren.vtcid.lib.data.ImgUncheck;

public class UpdateMobileLayout {
	public	LinearLayout	layout;
	public	EditText 		txtPhone;
	public	TextView 		lblMessageError;
	public	Button 			btnAuthen;	
	public	LinearLayout	layoutCheck;
	public 	ImageView 		imgCheck;
	
	public UpdateMobileLayout(Context context)
	{
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		LinearLayout layoutLogo	= VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);
		
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		//Tạo layout nhập các item trên form : nút, label..vv. Để đồng nhất thì cùng phải vào giữa, chiều rộng fill parent
		LayoutParams paramsEdit = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// This params object is shared by the notes, the field, the label and the button. It sets
		// full width, content height, and 5dp margins on the sides and top.
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		
		//Tiêu đề lớp UpdateMobile
		VTCidStyle.createTitleContent(context, layoutContent, "CẬP NHẬT SỐ ĐIỆN THOẠI");
		
		//text note lớp UpdateMobile
		TextView lblNote = VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, "Bạn vui lòng cập nhật Số điện thoại để tiếp tục và sử dụng trong trường hợp sau:");
		// The text colour set afterwards replaces whatever colour createNoteContent gave the note.
		lblNote.setTextColor(VTCidStyle.COLOR_BLACK);
		
		TextView lblNote2 = VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, "- Phục hồi mật khẩu");
		lblNote2.setTextColor(VTCidStyle.COLOR_BLACK);
		// A 15dp left padding indents the list lines under the first note.
		lblNote2.setPadding(VTCidStyle.dpToPixel(15, context), 0, 0, 0);
		
		TextView lblNote21 = VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, "- Nhận hỗ trợ từ bộ phận chăm sóc khách hàng");
		lblNote21.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNote21.setPadding(VTCidStyle.dpToPixel(15, context), 0, 0, 0);
		
		//Nhập số điện thoại lớp UpdateMobile
		txtPhone = VTCidStyle.createEditText(context);
		txtPhone.setBackgroundDrawable(ImgInput.img);
		// TYPE_CLASS_NUMBER brings up a numeric keyboard. UpdateMobile still checks the length on
		// its own.
		txtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
		txtPhone.setLayoutParams(paramsEdit);
		txtPhone.setSingleLine();
		txtPhone.setHint("Nhập Số điện thoại...");
		layoutContent.addView(txtPhone);
		
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
		lblMessageError.setGravity(Gravity.CENTER);
		lblMessageError.setLayoutParams(paramsEdit);
		layoutContent.addView(lblMessageError);
		
		//Tạo nút Tiếp tục lớp UpdateMobile
		btnAuthen = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnAuthen.setLayoutParams(paramsEdit);
		btnAuthen.setText("TIẾP TỤC");
		layoutContent.addView(btnAuthen);
		
		//Thêm check nên lớp UpdateMobile
		layoutCheck = new LinearLayout(context);
		// The toggle row has a fixed size of 320 by 50dp rather than filling the width.
		LayoutParams paramsCheck = new LayoutParams(VTCidStyle.dpToPixel(320, context), VTCidStyle.dpToPixel(50, context));
		layoutCheck.setOrientation(LinearLayout.HORIZONTAL);
		layoutCheck.setLayoutParams(paramsCheck);
		
		imgCheck = new ImageView(context);
		// The row starts unchecked. UpdateMobile redraws the image from VTCid.isReminder when it
		// shows the row.
		imgCheck.setBackgroundDrawable(ImgUncheck.img);
		LayoutParams paramsVtcLogo = new LayoutParams(VTCidStyle.dpToPixel(40, context), VTCidStyle.dpToPixel(40, context));
		// The 40dp square icon with a 5dp top margin ends 45dp down, inside the 50dp row.
		paramsVtcLogo.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		imgCheck.setLayoutParams(paramsVtcLogo);
		layoutCheck.addView(imgCheck);
		
		TextView lblKhongNhacLai = VTCidStyle.createTextView(context);
		LayoutParams paramsKhongNhacLai = new LayoutParams(LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsKhongNhacLai.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(12, context), VTCidStyle.dpToPixel(5, context), 0);
		lblKhongNhacLai.setLayoutParams(paramsKhongNhacLai);
		// setTextSize(float) is measured in scaled pixels (sp), so this text follows the user's
		// font-size setting.
		lblKhongNhacLai.setTextSize(18.0F);
		lblKhongNhacLai.setText("Không nhắc lại");
		layoutCheck.addView(lblKhongNhacLai);
		
		// The toggle row is added after the button, so it appears below it.
		layoutContent.addView(layoutCheck);
		//Tạo thông tin chân trang lớp UpdateMobile
		layout.addView(VTCidStyle.createFooter(context));
	}
}
