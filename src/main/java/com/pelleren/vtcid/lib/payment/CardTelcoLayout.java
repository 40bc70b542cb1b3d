/*
 * Builds the scratch-card top-up form that CardTelco shows in its dialog. The constructor creates
 * a full-screen vertical root with a header, then a content column with a card-type spinner, code
 * and serial fields, a submit button and two rate labels. CardTelco reads spTypeCard, txtCode,
 * txtSerial and btnLoaded through the public fields, and sets the spinner's adapter and the
 * button's listener itself.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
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

public class CardTelcoLayout {
	public LinearLayout layout;
	public Button btnLoaded;
	public Spinner spTypeCard;
	public EditText txtCode;
	public EditText txtSerial;
	/**
	 * This label is a public field, unlike the bank form's rate label, so its text can be changed
	 * after construction.
	 */
	public TextView lblNoteRate;

	public CardTelcoLayout(Context context, IKeyBack keyBack, Dialog dialog) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("background.png"));

		// keyBack goes only to the header helper; CardTelco passes itself here.
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context,
				keyBack, "Nạp qua Thẻ cào");
		layout.addView(layoutLogo);

		// layoutContent is not added to layout in this constructor, and every control below goes
		// into it.
		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(
				context, layout, false);

		// Shared by the spinner, both text fields and the button: full width, 40dp tall, 5dp
		// margins except at the bottom.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		// Unlike paramsContent, these params give each label a 10dp bottom margin and a height
		// that follows its text.
		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context));

		spTypeCard = VTCidStyle.createSpinner(context);
		spTypeCard.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_combox_pay.png"));
		spTypeCard.setLayoutParams(paramsContent);
		layoutContent.addView(spTypeCard);

		txtCode = VTCidStyle.createEditText(context);
		txtCode.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_input.png"));
		txtCode.setLayoutParams(paramsContent);
		txtCode.setTextColor(VTCidStyle.COLOR_BLACK);
		txtCode.setSingleLine();
		txtCode.setHint("Nhập mã thẻ");
		txtCode.setHintTextColor(VTCidStyle.COLOR_GRAY);
		txtCode.setInputType(InputType.TYPE_CLASS_TEXT);
		// At most 15 characters can be entered. CardTelco only trims the value and checks that it
		// is not empty, so the upper bound on length comes from here.
		txtCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		layoutContent.addView(txtCode);

		txtSerial = VTCidStyle.createEditText(context);
		txtSerial.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_input.png"));
		txtSerial.setLayoutParams(paramsContent);
		txtSerial.setTextColor(VTCidStyle.COLOR_BLACK);
		txtSerial.setSingleLine();
		txtSerial.setHint("Nhập serial thẻ");
		txtSerial.setHintTextColor(VTCidStyle.COLOR_GRAY);
		// The serial has the same 15-character cap; CardTelco also requires "PM" or "ID" in it for
		// vcoin card types.
		txtSerial
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		txtSerial.setInputType(InputType.TYPE_CLASS_TEXT);
		layoutContent.addView(txtSerial);

		// The button shares paramsContent so it matches the 40dp inputs, and the drawable set next
		// replaces the background from createButton.
		btnLoaded = VTCidStyle.createButton(context,
				VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnLoaded.setLayoutParams(paramsContent);
		btnLoaded.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("backgroud_blue.png"));
		btnLoaded.setText("NẠP TIỀN");
		layoutContent.addView(btnLoaded);

		TextView lblRateChange = VTCidStyle.createTextView(context);
		lblRateChange.setTextColor(VTCidStyle.COLOR_BLACK);
		lblRateChange.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblRateChange.setLayoutParams(paramsText);
		lblRateChange.setText("Quy đổi");
		lblRateChange.setTextSize(16);
		lblRateChange.setTypeface(null, Typeface.BOLD);
		layoutContent.addView(lblRateChange);

		lblNoteRate = VTCidStyle.createTextView(context);
		lblNoteRate.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNoteRate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblNoteRate.setLayoutParams(paramsText);
		lblNoteRate.setTextSize(14);
		lblNoteRate.setText("10.000 VNĐ -> 100 KNB");
		lblNoteRate.setTypeface(null, Typeface.NORMAL);
		layoutContent.addView(lblNoteRate);

		// Children stack from the top and are centered horizontally within the content column.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
