/*
 * Builds the bank confirmation screen entirely in code. The root is a vertical layout with a
 * background image, a VTCidStyle header carrying the bank name and the back callback, and a
 * content area. The content area holds six label/value rows, a masked input for the verification
 * code and a confirm button. The value TextViews, the input and the button are public fields, and
 * the constructor sets no text on the values; BankAuthen fills them after construction. Each row
 * is a horizontal LinearLayout of two equally weighted TextViews: a fixed Vietnamese title on the
 * left and a blue value on the right.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class BankAuthenLayout {

	public LinearLayout layout, layoutAuthen;
	public TextView lblAccount, lblTypeAuthen, lblNumberBank,lblAmount, lblBankFee, lblTotalMoney;
	public EditText txtPassAuthen;
	public Button btnLoaded;
	/**
	 * The bankName passed in only reaches the header; the keyBack callback is handed to the header
	 * so its back control can leave the screen.
	 */
	public BankAuthenLayout(Context context, IKeyBack keyBack, Dialog dialog, String bankName) {
		layout = new LinearLayout(context);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("background.png"));

		LinearLayout headerLayout = VTCidStyle.createHeaderPaymentSDK(context, keyBack, bankName);
		layout.addView(headerLayout);

		// Every row, the input and the button are added to contentLayout, never directly to
		// layout; the header is the only child added to layout here.
		LinearLayout contentLayout = VTCidStyle.createContentPaymentSDK(
				context, layout, false);

		// One 40dp-tall, full-width LayoutParams object with 5dp left, top and right margins and
		// no bottom margin, shared by every row, the input and the button, so a change here
		// resizes all of them.
		LayoutParams paramsEdt = new LayoutParams(LayoutParams.MATCH_PARENT,
				VTCidStyle.dpToPixel(40, context));
		paramsEdt.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		// Both children of a row get weight 0.5, so the title and the value split the row width
		// evenly.
		LayoutParams paramsItem = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 0.5f);
		paramsItem.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);


		// Reassigned for each of the six rows; after each row is built only the value TextView
		// stays reachable, through its public field.
		LinearLayout layoutRow = null;
		TextView lblTile = null;

		layoutRow = new LinearLayout(context);
		layoutRow.setLayoutParams(paramsEdt);
		layoutRow.setOrientation(LinearLayout.HORIZONTAL);

		// The first three titles keep the text color that createTextView gives; the last three set
		// black explicitly.
		lblTile = VTCidStyle.createTextView(context);
		lblTile.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblTile.setLayoutParams(paramsItem);
		lblTile.setText("Loại xác thực");
		lblTile.setTextSize(16);

		// Left empty here; BankAuthen writes the authentication type ("SMS" or "TOKEN") into it.
		lblTypeAuthen = VTCidStyle.createTextView(context);
		lblTypeAuthen.setTextColor(VTCidStyle.COLOR_BLUE);
		lblTypeAuthen.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblTypeAuthen.setLayoutParams(paramsItem);
		lblTypeAuthen.setTextSize(16);

		contentLayout.addView(layoutRow);
		layoutRow.addView(lblTile);
		layoutRow.addView(lblTypeAuthen);

		layoutRow = new LinearLayout(context);
		layoutRow.setLayoutParams(paramsEdt);
		layoutRow.setOrientation(LinearLayout.HORIZONTAL);

		lblTile = VTCidStyle.createTextView(context);
		lblTile.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblTile.setLayoutParams(paramsItem);
		lblTile.setText("Tên chủ thẻ");
		lblTile.setTextSize(16);

		// Titled as the card holder's name; BankAuthen fills it with the account string from the
		// bank form.
		lblAccount = VTCidStyle.createTextView(context);
		lblAccount.setTextColor(VTCidStyle.COLOR_BLUE);
		lblAccount.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblAccount.setLayoutParams(paramsItem);
		lblAccount.setTextSize(16);

		contentLayout.addView(layoutRow);
		layoutRow.addView(lblTile);
		layoutRow.addView(lblAccount);

		layoutRow = new LinearLayout(context);
		layoutRow.setLayoutParams(paramsEdt);
		layoutRow.setOrientation(LinearLayout.HORIZONTAL);

		lblTile = VTCidStyle.createTextView(context);
		lblTile.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblTile.setLayoutParams(paramsItem);
		lblTile.setText("Số thẻ");
		lblTile.setTextSize(16);

		lblNumberBank = VTCidStyle.createTextView(context);
		lblNumberBank.setTextColor(VTCidStyle.COLOR_BLUE);
		lblNumberBank.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblNumberBank.setLayoutParams(paramsItem);
		lblNumberBank.setTextSize(16);

		contentLayout.addView(layoutRow);
		layoutRow.addView(lblTile);
		layoutRow.addView(lblNumberBank);
		
		layoutRow = new LinearLayout(context);
		layoutRow.setLayoutParams(paramsEdt);
		layoutRow.setOrientation(LinearLayout.HORIZONTAL);
		
		// From this row on, the title color is set to black explicitly rather than left to
		// createTextView's default.
		lblTile= VTCidStyle.createTextView(context);
		lblTile.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTile.setText("Số tiền");
		lblTile.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		lblTile.setLayoutParams(paramsItem);
		lblTile.setTextSize(16);
		
		// Receives the amount that Util.formatMoney formats with the "đ" suffix.
		lblAmount = VTCidStyle.createTextView(context);
		lblAmount.setTextColor(VTCidStyle.COLOR_BLUE);
		lblAmount.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		lblAmount.setLayoutParams(paramsItem);
		lblAmount.setTextSize(16);

		contentLayout.addView(layoutRow);
		layoutRow.addView(lblTile);
		layoutRow.addView(lblAmount);
		
		layoutRow = new LinearLayout(context);
		layoutRow.setLayoutParams(paramsEdt);
		layoutRow.setOrientation(LinearLayout.HORIZONTAL);
		
		lblTile= VTCidStyle.createTextView(context);
		lblTile.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTile.setText("Phí giao dịch");
		lblTile.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		lblTile.setLayoutParams(paramsItem);
		lblTile.setTextSize(16);
		
		// Receives the formatted fee, which BankAuthen keeps at 0.
		lblBankFee= VTCidStyle.createTextView(context);
		lblBankFee.setTextColor(VTCidStyle.COLOR_BLUE);
		lblBankFee.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		lblBankFee.setLayoutParams(paramsItem);
		lblBankFee.setTextSize(16);
		
		contentLayout.addView(layoutRow);
		layoutRow.addView(lblTile);
		layoutRow.addView(lblBankFee);
		
		layoutRow = new LinearLayout(context);
		layoutRow.setLayoutParams(paramsEdt);
		layoutRow.setOrientation(LinearLayout.HORIZONTAL);
		
		lblTile= VTCidStyle.createTextView(context);
		lblTile.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTile.setText("Số tiền thực hiện");
		lblTile.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		lblTile.setLayoutParams(paramsItem);
		lblTile.setTextSize(16);
		
		// Receives the formatted sum of fee and amount, the value labelled as the amount to be
		// processed.
		lblTotalMoney= VTCidStyle.createTextView(context);
		lblTotalMoney.setTextColor(VTCidStyle.COLOR_BLUE);
		lblTotalMoney.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
		lblTotalMoney.setLayoutParams(paramsItem);
		lblTotalMoney.setTextSize(16);
		
		contentLayout.addView(layoutRow);
		layoutRow.addView(lblTile);
		layoutRow.addView(lblTotalMoney);

	

		// Sits directly in the content area at the same 40dp height as the rows; the text-password
		// input type masks what the user types.
		txtPassAuthen = VTCidStyle.createEditText(context);
		txtPassAuthen.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("bgr_input.png"));
		txtPassAuthen.setLayoutParams(paramsEdt);
		txtPassAuthen.setTextColor(VTCidStyle.COLOR_BLACK);
		txtPassAuthen.setSingleLine();
		txtPassAuthen.setHint("Nhập mã xác thực");
		txtPassAuthen.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		txtPassAuthen.setHintTextColor(VTCidStyle.COLOR_GRAY);
		contentLayout.addView(txtPassAuthen);

		// The background image set next replaces the background that createButton applies; the
		// text stays white.
		btnLoaded = VTCidStyle.createButton(context,
				VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnLoaded.setLayoutParams(paramsEdt);
		btnLoaded.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("backgroud_blue.png"));
		btnLoaded.setText("XÁC NHẬN");
		contentLayout.addView(btnLoaded);

		// Stacks the rows from the top and centers them horizontally within the content area.
		contentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

	}
}
