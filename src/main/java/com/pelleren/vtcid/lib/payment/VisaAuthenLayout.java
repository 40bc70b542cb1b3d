/*
 * Builds the confirmation screen of a card top-up: a header, three text rows and a pay button
 * stacked in the content area. Visa fills the rows with amount, fee and total after the fee
 * request succeeds and wires the button to open the payment page; nothing here sets their text.
 */
package com.pelleren.vtcid.lib.payment;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class VisaAuthenLayout {
	public TextView lblTotalMoney;
	public TextView lblBankFee;
	public TextView lblTotalBalance;
	public Button btnLoaded;
	public LinearLayout layout;

	public VisaAuthenLayout(Context context, IKeyBack keyBack ) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		layout.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("background.png"));

		// keyBack reaches the header, so back from this screen is handled by the caller; Visa
		// routes it to the payment menu.
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, keyBack, "Nạp qua Thẻ quốc tế ");

		layout.addView(layoutLogo);

		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context, layout, false);
		
		// Full width, 40dp high, 5dp margins on every side but the bottom; all four children share
		// this one object.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				0);

		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				0);

		// Rows start empty; Visa writes ": " plus a formatted money value into each, so the labels
		// carry no caption of their own.
		lblTotalMoney = VTCidStyle.createTextView(context);
		lblTotalMoney.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTotalMoney.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblTotalMoney.setLayoutParams(paramsContent);
		lblTotalMoney.setTextSize(14);
		layoutContent.addView(lblTotalMoney);
		
		lblBankFee = VTCidStyle.createTextView(context);
		lblBankFee.setTextColor(VTCidStyle.COLOR_BLACK);
		lblBankFee.setGravity(Gravity.CENTER_VERTICAL	| Gravity.LEFT);
		lblBankFee.setLayoutParams(paramsContent);
		lblBankFee.setTextSize(14);
		layoutContent.addView(lblBankFee);

		lblTotalBalance = VTCidStyle.createTextView(context);
		lblTotalBalance.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTotalBalance.setGravity(Gravity.CENTER_VERTICAL	| Gravity.LEFT);
		lblTotalBalance.setLayoutParams(paramsContent);
		lblTotalBalance.setTextSize(14);
		layoutContent.addView(lblTotalBalance);

		btnLoaded = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnLoaded.setLayoutParams(paramsContent);
		btnLoaded.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("backgroud_blue.png"));
		btnLoaded.setText("NẠP TIỀN");
		layoutContent.addView(btnLoaded);

		// Stacks the children from the top, centered horizontally.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
