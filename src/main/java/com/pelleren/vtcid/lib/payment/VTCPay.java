/*
 * Shows VTCPayLayout in the payment dialog, creating a titleless dialog if none is supplied, and
 * sends Back from either the hardware key or the header back to PaymentSDK's main layout. init
 * sets VTCPaymentActivity.key_back to PaymentSDK.PAYMENT_SDK and builds a new layout on every
 * call.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;
import android.view.Window;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCPaymentActivity;

public class VTCPay implements IKeyBack
{
	private Activity		activity;
	private Dialog			dialog;
	private VTCPayLayout	vtcPayLayout;

	public VTCPay(Activity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Must run before backHome can be triggered, because the dialog may stay null until here.
	 */
	public void init()
	{
		VTCPaymentActivity.key_back = PaymentSDK.PAYMENT_SDK;
		this.vtcPayLayout = new VTCPayLayout(activity, this);
		if(dialog == null){
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		
		dialog.setContentView(vtcPayLayout.layout);
		dialog.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent arg2)
			{
				if(keyCode == KeyEvent.KEYCODE_BACK){
					backHome();
					return true;
				}
				return false;
			}
		});
	}
	
	/**
	 * Restores PaymentSDK's main layout and cancel listener, and clears this screen's key
	 * listener.
	 */
	private void backHome()
	{
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);
	}

	@Override
	public void onPressKeyBack(int type)
	{
		backHome();
	}
}
