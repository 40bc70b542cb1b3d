/*
 * Shows a confirmation screen with a message from the caller. Pressing OK reports the outcome
 * through VTCid's registered callback, if one is set, and closes the host activity. Construction
 * switches VTCPaymentActivity's shared key_back to the success value, so build this only when the
 * screen is actually shown.
 */
package com.pelleren.vtcid.lib.vcoin.sms;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;

public class VcoinSmsSuccess {
    private VcoinSmsSuccessLayout layoutSmsSuccess;

    public VcoinSmsSuccess(final Context context, String message) {
        VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_SMS_SUCCESS;

        layoutSmsSuccess = new VcoinSmsSuccessLayout(context);
        layoutSmsSuccess.lblMessageError.setText(message);

        // context must be an Activity, since this listener casts it in order to call finish.
        layoutSmsSuccess.btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (VTCid.getInstance().getIVTCid()!=null) {
                    // PAYMENT with RESULT_OK. This is reported only when a callback is registered,
                    // and the activity closes either way.
                    VTCid.getInstance().getIVTCid().requestResult(VTCid.PAYMENT, Activity.RESULT_OK, "Nạp tiền thành công");
                }
                ((Activity)context).finish();
            }
        });
    }

    public View getView() {
        return layoutSmsSuccess.layout;
    }

    public VcoinSmsSuccessLayout getLoginLayout() {
        return layoutSmsSuccess;
    }
}
