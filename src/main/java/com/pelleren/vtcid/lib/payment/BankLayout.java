/*
 * Builds the bank top-up form entirely in code. The constructor creates a full-screen vertical
 * root with a header bar and a content column. The column holds three spinners, the account
 * holder, account number and password fields, a read-only date field, an SMS/Token radio pair, a
 * submit button and two rate labels. Every view a caller needs is exposed as a public field. The
 * constructor gives the spinners no adapters and the button no click listener, so a controller
 * must build this object first and then wire those fields.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * A plain holder of views with no behavior of its own: layout is the root to show, and the other
 * public fields point at children inside it.
 */
public class BankLayout {
	public LinearLayout layout;
	public Button btnLoaded;
	public Spinner spBank;
	public EditText txtNumberBank;
	public EditText txtAccountBank;
	public EditText txtPass;
	public Spinner spMoney;
	public Spinner spTypeBank;
	public TextView lblRepeatOtp;

	public TextView txtDate;
	public RadioGroup radGroup;
	public RadioButton rdSMS;
	public RadioButton rdToken;

	public LinearLayout layoutAuthen;

	/**
	 * keyBack is passed on only to the header helper.
	 */
	public BankLayout(Context context, IKeyBack keyBack, Dialog dialog) {

		// The root fills its parent in both directions and stacks the header above the content.
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("background.png"));

		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context,
				keyBack, "Nạp qua ngân hàng ");
		layout.addView(layoutLogo);

		LinearLayout layoutContent;
		// layoutContent is not added to layout in this constructor, and layout is passed to the
		// helper with the false flag. Every later control goes into layoutContent, not into the
		// root.
		layoutContent = VTCidStyle.createContentPaymentSDK(context, layout,
				false);

		// One LayoutParams object is shared by the spinners, text fields, date field and button:
		// full width, 40dp tall, 5dp margins left, top and right, none at the bottom. Changing it
		// later changes all of those views at once.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		// The labels get their own params so their height follows the text instead of the fixed
		// 40dp.
		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		// The spinners are added in the order spBank, spTypeBank, spMoney, and none gets an
		// adapter here.
		spBank = VTCidStyle.createSpinner(context);
		spBank.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_combox_pay.png"));
		spBank.setLayoutParams(paramsContent);
		layoutContent.addView(spBank);

		spTypeBank = VTCidStyle.createSpinner(context);
		spTypeBank.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_combox_pay.png"));
		spTypeBank.setLayoutParams(paramsContent);
		layoutContent.addView(spTypeBank);

		spMoney = VTCidStyle.createSpinner(context);
		spMoney.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_combox_pay.png"));
		spMoney.setLayoutParams(paramsContent);
		layoutContent.addView(spMoney);

		// Account name
		txtAccountBank = VTCidStyle.createEditText(context);
		txtAccountBank.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_input.png"));
		txtAccountBank.setLayoutParams(paramsContent);
		txtAccountBank.setTextColor(VTCidStyle.COLOR_BLACK);
		txtAccountBank.setSingleLine();
		txtAccountBank.setHint("Chủ tài khoản");
		txtAccountBank.setHintTextColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(txtAccountBank);

		// AccountNumber
		txtNumberBank = VTCidStyle.createEditText(context);
		txtNumberBank.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_input.png"));
		txtNumberBank.setLayoutParams(paramsContent);
		txtNumberBank.setTextColor(VTCidStyle.COLOR_BLACK);
		txtNumberBank.setSingleLine();
		txtNumberBank.setHint("Số tài khoản");
		txtNumberBank.setHintTextColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(txtNumberBank);

		// pass
		txtPass = VTCidStyle.createEditText(context);
		txtPass.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_input.png"));
		txtPass.setLayoutParams(paramsContent);
		txtPass.setTextColor(VTCidStyle.COLOR_BLACK);
		txtPass.setSingleLine();
		txtPass.setHint("Mật khẩu");
		// The class-text flag combined with the password variation masks the typed characters.
		txtPass.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		txtPass.setHintTextColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(txtPass);

		// This is created as an EditText but stored in a TextView field, and it gets the combo-box
		// background so it looks like the spinners above.
		txtDate = VTCidStyle.createEditText(context);
		txtDate.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_combox_pay.png"));
		txtDate.setLayoutParams(paramsContent);
		txtDate.setTextColor(VTCidStyle.COLOR_BLACK);
		txtDate.setSingleLine();
		txtDate.setHint("Chọn ngày mở thẻ");
		// With the key listener removed, typing cannot change this field, so its text changes only
		// when code sets it.
		txtDate.setKeyListener(null);
		layoutContent.addView(txtDate);

		// These params have the same size and margins as paramsContent plus a weight of 1.0. They
		// are kept separate so the weight does not leak into the shared params.
		LayoutParams paramsAuthen = new LayoutParams(LayoutParams.FILL_PARENT,
				VTCidStyle.dpToPixel(40, context), 1.0f);
		paramsAuthen.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);
		radGroup = new RadioGroup(context);
		radGroup.setLayoutParams(paramsAuthen);
		radGroup.setOrientation(RadioGroup.HORIZONTAL);
		layoutContent.addView(radGroup);

		rdSMS = new RadioButton(context);
		// RadioGroup.getCheckedRadioButtonId() returns these ids, so 1 means SMS and 2 means
		// Token. Neither button is checked here, so the group reports -1 until the user picks one.
		rdSMS.setId(1);
		rdSMS.setText("SMS");
		rdSMS.setBackgroundColor(Color.TRANSPARENT);
		rdSMS.setTextColor(VTCidStyle.COLOR_BLACK);
		radGroup.addView(rdSMS);

		rdToken = new RadioButton(context);
		rdToken.setText("Token");
		rdToken.setId(2);
		rdToken.setBackgroundColor(Color.TRANSPARENT);
		rdToken.setTextColor(VTCidStyle.COLOR_BLACK);
		radGroup.addView(rdToken);

		// The button shares paramsContent, so it matches the 40dp inputs. The drawable set next
		// replaces the background set up by createButton.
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

		TextView lblNoteRate = VTCidStyle.createTextView(context);
		lblNoteRate.setTextColor(VTCidStyle.COLOR_BLACK);
		lblNoteRate.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblNoteRate.setLayoutParams(paramsText);
		lblNoteRate.setTextSize(14);
		// The rate text is fixed here, and this label is only a local, so this object offers no
		// way to change it later.
		lblNoteRate.setText("10.000 VNĐ -> 100 KNB");
		lblNoteRate.setTypeface(null, Typeface.NORMAL);
		layoutContent.addView(lblNoteRate);

		// Children stack from the top and are centered horizontally within the content column.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}

}
