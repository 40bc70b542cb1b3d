/*
 * Builds the phone-number prompt that opens before an SMS top-up: a title, a warning text, a phone
 * field that accepts only digits, and a Cancel/Send button row. The constructor does all the work
 * and attaches no listeners. It exposes the outer layout, the field and both buttons as public
 * fields, so the caller (Sms.sendSMS) can put the layout into a dialog, read the number and wire
 * the buttons.
 */
package com.pelleren.vtcid.lib.payment;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

import java.util.Locale;

public class SMSDialogLayout
{
	public LinearLayout	layout;
	public EditText		txtMobile;
	public Button		btnOk;
	public Button		btnCancel;

	public SMSDialogLayout(Context context)
	{
		layout = new LinearLayout(context);
		TextView lblTitle = new TextView(context);
		// formatLayoutDialog receives the outer layout and the title label and returns the body
		// container; all later content is added to that body, and the title text is set after the
		// call.
		LinearLayout layoutBody = VTCidStyle.formatLayoutDialog(layout, lblTitle);
		// Locale.ENGLISH keeps upper-casing the same whatever the device locale is.
		lblTitle.setText("Nạp bằng tin nhắn".toUpperCase(Locale.ENGLISH));
		lblTitle.setPadding(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0, VTCidStyle.dpToPixel(5, context));
		
		LinearLayout formLayout = new LinearLayout(context);
		// The form fills the body, with 5dp side margins and 10dp top and bottom margins.
		LinearLayout.LayoutParams formLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		formLayoutParams.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));
		formLayout.setLayoutParams(formLayoutParams);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		layoutBody.addView(formLayout);
		
		LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		
		final TextView lblMessage = new TextView(context);
		lblMessage.setGravity(Gravity.CENTER);
		lblMessage.setText("Bạn phải nhập chính xác số điện thoại đang được sử dụng trên mobile của bạn. Nếu bạn nhập số điện thoại khác, chúng tôi sẽ không chịu hoàn toàn trách nhiệm.");
		VTCidStyle.setTextView(lblMessage);
		formLayout.addView(lblMessage);

		txtMobile = VTCidStyle.createEditText(context);
		txtMobile.setLayoutParams(paramsEdit);
		txtMobile.setHint("Số điện thoại");
		// The phone input class asks for a phone keypad. The DigitsKeyListener set next limits
		// accepted characters to 0-9, which Sms relies on when it parses the text into a long.
		txtMobile.setInputType(InputType.TYPE_CLASS_PHONE);
		txtMobile.setKeyListener(DigitsKeyListener.getInstance());
		formLayout.addView(txtMobile);

		LinearLayout layoutButton = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLayoutButton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramsLayoutButton.setMargins(VTCidStyle.dpToPixel(2, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(2, context), 0);
		layoutButton.setLayoutParams(paramsLayoutButton);
		layoutButton.setGravity(Gravity.CENTER);
		layoutButton.setOrientation(LinearLayout.HORIZONTAL);
		formLayout.addView(layoutButton);

		// Width 0 with weight 1 makes the two buttons share the row equally. The same params
		// object is given to both buttons.
		LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		paramsButton.setMargins(VTCidStyle.dpToPixel(2, context), 0, VTCidStyle.dpToPixel(2, context), 0);

		// Cancel is added before Send, so it sits on the left of the horizontal row.
		btnCancel = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		layoutButton.addView(btnCancel);
		// Setting params after addView replaces the default params that the row assigned on add.
		btnCancel.setLayoutParams(paramsButton);
		btnCancel.setText("Hủy bỏ");
		
		btnOk = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		layoutButton.addView(btnOk);
		btnOk.setLayoutParams(paramsButton);
		btnOk.setText("Gửi");
	}
}
