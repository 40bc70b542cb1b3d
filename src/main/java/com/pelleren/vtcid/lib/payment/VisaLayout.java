/*
 * Builds the first card top-up screen: a card type picker, an amount input, a bold line tied to
 * the amount, a fee note, a continue button and a conversion note. Visa supplies the spinner's
 * adapter, hands the amount field and lblWriteMoney to Util's formatting hook, and on continue
 * reads the spinner position and the amount. All interactive widgets are public fields; the class
 * attaches no listeners itself.
 */
package com.pelleren.vtcid.lib.payment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class VisaLayout {
	public Spinner spTypeCard;
	public EditText txtMonney;
	public TextView lblWriteMoney;
	public TextView lblRepeatOtp;
	public Button btnLoaded;
	public LinearLayout layout;

	public VisaLayout(Context context, IKeyBack keyBack) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		layout.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("background.png"));

		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, keyBack, "Nạp qua Thẻ quốc tế ");

		layout.addView(layoutLogo);

		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context, layout, false);

		// The form controls share this 40dp-high object with 5dp margins on the left, top and
		// right.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				0);
		// Wrap-content height for the two notes at the end, so their text decides their height.
		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				0);
		
		// Entries come from Visa's adapter; position 0 is read as Visa and any other position as
		// MasterCard.
		spTypeCard = VTCidStyle.createSpinner(context);
		spTypeCard.setBackgroundDrawable(ImageUtil.loadDrawableImage("bgr_combox_pay.png"));
		spTypeCard.setLayoutParams(paramsContent);
		layoutContent.addView(spTypeCard);
		
		txtMonney = VTCidStyle.createEditText(context);
		txtMonney.setBackgroundDrawable(ImageUtil.loadDrawableImage("bgr_input.png"));
		txtMonney.setLayoutParams(paramsContent);
		txtMonney.setTextColor(VTCidStyle.COLOR_BLACK);
		txtMonney.setSingleLine();
		txtMonney.setHint("Số tiền nạp");
		txtMonney.setHintTextColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(txtMonney);
		
		// Left empty here; Visa passes it to Util together with the amount field.
		lblWriteMoney = VTCidStyle.createTextView(context);
		lblWriteMoney.setTextColor(VTCidStyle.COLOR_BLACK);
		lblWriteMoney.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblWriteMoney.setLayoutParams(paramsContent);
		lblWriteMoney.setTextSize(14);
		lblWriteMoney.setTypeface(null, Typeface.BOLD);
		layoutContent.addView(lblWriteMoney);
		
		lblRepeatOtp = VTCidStyle.createTextView(context);
		lblRepeatOtp.setTextColor(VTCidStyle.COLOR_BLACK);
		lblRepeatOtp.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblRepeatOtp.setLayoutParams(paramsContent);
		lblRepeatOtp.setTextSize(14);
		lblRepeatOtp.setTypeface(null, Typeface.BOLD);
		// Fixed text; the fee actually charged comes from the server reply in Visa, not from this
		// line.
		lblRepeatOtp.setText("Phí: 2.8% + 5,500 VNĐ");
		layoutContent.addView(lblRepeatOtp);
		
		btnLoaded = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnLoaded.setLayoutParams(paramsContent);
		btnLoaded.setBackgroundDrawable(ImageUtil.loadDrawableImage("backgroud_blue.png"));
		// Continue runs validation and the fee request in Visa rather than paying directly.
		btnLoaded.setText("TIẾP TỤC");
		layoutContent.addView(btnLoaded);
		
		// Local-only labels with static text; nothing reaches them after construction.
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
		lblNoteRate.setText("10.000 VNĐ -> 100 KNB");
		lblNoteRate.setTypeface(null, Typeface.NORMAL);
		layoutContent.addView(lblNoteRate);
		
		// Centers the stacked children horizontally, starting from the top.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
