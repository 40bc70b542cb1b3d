/*
 * Builds, in code, a full-screen vertical form for a Vcoin exchange: a header strip, then a
 * content area holding a balance label, a single-line input, a bold cost label and an accept
 * button. The widgets are public fields, so the owning controller fills the labels, reads the
 * input and attaches a click listener; this class wires no behavior of its own.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class VcoinLayout {
	public TextView lblTotalVcoin;
	public EditText txtUserName;
	public TextView lblVcoinCashOut;
	public Button btnAccept;
	public LinearLayout layout;

	public VcoinLayout(Context context, IKeyBack keyBack,  Dialog dialog) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		layout.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("background.png"));

		// The header is handed keyBack, so back handling from the header belongs to whoever passed
		// it in, not to this class.
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, keyBack, "Nạp qua Vcoin ");

		layout.addView(layoutLogo);

		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context, layout, false);

		// One LayoutParams object is reused by all four children: full width, 40dp tall, with 5dp
		// left, top and right margins and none below. Mutating it later alters every one of them.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(40, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				0);

		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				0);
		
		lblTotalVcoin = VTCidStyle.createTextView(context);
		lblTotalVcoin.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTotalVcoin.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblTotalVcoin.setLayoutParams(paramsContent);
		lblTotalVcoin.setTextSize(14);
		layoutContent.addView(lblTotalVcoin);

		txtUserName = VTCidStyle.createEditText(context);
		txtUserName.setBackgroundDrawable(ImageUtil.loadDrawableImage("bgr_input.png"));
		txtUserName.setLayoutParams(paramsContent);
		txtUserName.setTextColor(VTCidStyle.COLOR_BLACK);
		txtUserName.setSingleLine();
		txtUserName.setHint("Số tiền muốn đổi");
		txtUserName.setHintTextColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(txtUserName);

		lblVcoinCashOut = VTCidStyle.createTextView(context);
		lblVcoinCashOut.setTextColor(VTCidStyle.COLOR_BLACK);
		lblVcoinCashOut.setGravity(Gravity.CENTER_VERTICAL
				| Gravity.LEFT);
		lblVcoinCashOut.setLayoutParams(paramsContent);
		lblVcoinCashOut.setTextSize(14);
		lblVcoinCashOut.setTypeface(null, Typeface.BOLD);
		// Starting text only; nothing here recalculates it, so any update has to come through the
		// public field.
		lblVcoinCashOut.setText("Số Vcoin phải trả: 100");
		layoutContent.addView(lblVcoinCashOut);

		btnAccept = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnAccept.setLayoutParams(paramsContent);
		// Set after createButton, so this drawable supersedes any background that helper applied.
		btnAccept.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("backgroud_blue.png"));
		btnAccept.setText("NẠP TIỀN");
		layoutContent.addView(btnAccept);

		// Applied after the children are added; it stacks them from the top and centers them
		// horizontally.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
