package com.pelleren.vtcid.lib.vcoin.telco;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;

/**
 * Screen shown after a successful VcoinTelco payment; the result reaches the listener only when
 * the user taps the finish button.
 */
public class VcoinTelcoSuccess {

	private VcoinTelcoSuccessLayout layoutTelco;

	public VcoinTelcoSuccess(final Context context, String message, final String result) {
		// KEY_TELCO_SUCCESS marks the success screen for the activity's back-key handling.
		VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_TELCO_SUCCESS;
		layoutTelco = new VcoinTelcoSuccessLayout(context);
		layoutTelco.lblMessageError.setText(message);
		layoutTelco.btnPayment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (VTCid.getInstance().getIVTCid() !=null) {
					// PAYMENT and -1 match what the GMO flow sends on success; the raw
					// response JSON is passed on.
					VTCid.getInstance().getIVTCid().requestResult(VTCid.PAYMENT, -1, result);
				}
				((Activity) context).finish();
			}
		});

	}

	public View getView() {
		return layoutTelco.layout;
	}

	public VcoinTelcoSuccessLayout getLoginLayout() {
		return layoutTelco;
	}
}
