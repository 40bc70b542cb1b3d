/*
 * Shows a completion screen with a message built from the payment model's point count and
 * description. Its button reports success through the `IVTCid` callback and then finishes the
 * activity.
 */
package com.pelleren.vtcid.lib.vcoin.vtcpay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.PaymentModel;

public class VcoinVTCPayComplete {
	private VcoinVTCPayCompleteLayout layoutPayComplete;

	public VcoinVTCPayComplete(final Context context) {
		VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_PAY_COMPLETE;
		layoutPayComplete = new VcoinVTCPayCompleteLayout(context);
		PaymentModel paymentModel = VTCid.getInstance().getPaymentModel();
		// With no payment model, the message label keeps its default text.
		if (paymentModel != null) {
			layoutPayComplete.lblMessageError.setText("Bạn vừa nạp "
					+ paymentModel.getPointGame() + " "
					+ paymentModel.getDescription() + " vào tài khoản");
		}
		layoutPayComplete.btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The callback is skipped when none is registered, but the activity still
				// finishes.
				if (VTCid.getInstance().getIVTCid() != null) {
					VTCid.getInstance()
					.getIVTCid()
					.requestResult(
							VTCid.PAYMENT,
							-1,
							"Nạp tiền thành công");
				}
				((Activity) context).finish();
			}
		});
	}

	public View getView() {
		return layoutPayComplete.layout;
	}

	public VcoinVTCPayCompleteLayout getLoginLayout() {
		return layoutPayComplete;
	}
}
