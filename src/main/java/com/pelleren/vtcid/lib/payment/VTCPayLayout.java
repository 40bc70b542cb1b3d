/*
 * Builds the VTCPay confirmation screen: a header whose back control reports to the given
 * IKeyBack, a disabled code field, a "get code again" label, a confirm button, and a fixed
 * exchange-rate note. The constructor only builds views and attaches no listeners. It exposes the
 * field, the label and the button as public fields for the caller to wire up. VTCPay puts the
 * layout into its dialog.
 */
package com.pelleren.vtcid.lib.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class VTCPayLayout
{
	public LinearLayout		layout;
	public Button			btnLoaded;
	public EditText			txtUserName;
	public TextView			lblRepeatOtp;

	public VTCPayLayout(Context context, IKeyBack keyBack)
	{
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil.loadDrawableImage("background.png"));

		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, keyBack, "Nạp qua VTCPay ");
		layout.addView(layoutLogo);

		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context, layout, false);
		// Fixed 40dp height shared by the field, the label and the button so the three rows match;
		// paramsText below uses wrap-content height for the two note lines.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		
		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);

		txtUserName = VTCidStyle.createEditText(context);
		txtUserName.setBackgroundDrawable(ImageUtil.loadDrawableImage("bgr_input.png"));
		txtUserName.setLayoutParams(paramsContent);
		txtUserName.setTextColor(VTCidStyle.COLOR_BLACK);
		txtUserName.setSingleLine();
		txtUserName.setHint("Nhập mã xác nhân");
		txtUserName.setHintTextColor(VTCidStyle.COLOR_GRAY);
		// The field starts disabled, so nothing can be typed in it until setEnabled(true) is
		// called on it.
		txtUserName.setEnabled(false);
		layoutContent.addView(txtUserName);
		
		lblRepeatOtp = VTCidStyle.createTextView(context);
		lblRepeatOtp.setTextColor(VTCidStyle.COLOR_BLUE);
		lblRepeatOtp.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// The label shares the 40dp params, and the vertical centering places its text in the
		// middle of that height.
		lblRepeatOtp.setLayoutParams(paramsContent);
		// setTextSize without a unit uses scaled pixels.
		lblRepeatOtp.setTextSize(14);
		lblRepeatOtp.setTypeface(null, Typeface.BOLD);
		lblRepeatOtp.setText("Nhận lại mã");
		layoutContent.addView(lblRepeatOtp);

		btnLoaded = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnLoaded.setLayoutParams(paramsContent);
		btnLoaded.setBackgroundDrawable(ImageUtil.loadDrawableImage("backgroud_blue.png"));
		btnLoaded.setText("XÁC NHẬN");
		layoutContent.addView(btnLoaded);
		
		TextView lblRateChange = VTCidStyle.createTextView(context);
		lblRateChange.setTextColor(VTCidStyle.COLOR_BLACK);
		lblRateChange.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblRateChange.setLayoutParams(paramsText);
		lblRateChange.setText("Quy đổi");
		lblRateChange.setTextSize(16);
		lblRateChange.setTypeface(null, Typeface.BOLD);
		layoutContent.addView(lblRateChange);
		
		TextView lblNoteRate = VTCidStyle.createTextView(context);
		lblNoteRate.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNoteRate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblNoteRate.setLayoutParams(paramsText);
		lblNoteRate.setTextSize(14);
		// Fixed text; the rate is not computed from any data.
		lblNoteRate.setText("10.000 VNĐ -> 100 KNB");
		lblNoteRate.setTypeface(null, Typeface.NORMAL);
		layoutContent.addView(lblNoteRate);

		// Children are centred horizontally and stacked from the top.
		layoutContent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
	}
}
