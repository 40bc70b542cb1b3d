/*
 * Builds the success screen in code: a white vertical root with a header, a content area holding a
 * centred black message label and a HOÀN TẤT button, and a footer only in normal payment mode.
 * VcoinTelcoSuccess fills the label and attaches the button's listener through the public fields.
 */
package com.pelleren.vtcid.lib.vcoin.telco;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.VTCidStyle;

public class VcoinTelcoSuccessLayout {
	public LinearLayout layout;

	public Button btnPayment;
	public TextView lblMessageError;

	
	public VcoinTelcoSuccessLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);
		
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		// Height wraps content and the bottom margin is 0; the label and button share this one
		// object, so they share these margins.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
				
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_BLACK);
		lblMessageError.setGravity(Gravity.CENTER);
		lblMessageError.setLayoutParams(paramsContent);
		layoutContent.addView(lblMessageError);
		
		btnPayment = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnPayment.setLayoutParams(paramsContent);
		btnPayment.setText("HOÀN TẤT");
		layoutContent.addView(btnPayment);

		layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		if (VTCid.paymentmode==VTCid.PAYMENT_MODE_NORMAL) {
			layout.addView(VTCidStyle.createFooter(context));
		}
	}



}
