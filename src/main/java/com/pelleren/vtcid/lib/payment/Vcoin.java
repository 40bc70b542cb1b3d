/*
 * Shows VcoinLayout in the payment dialog and fills its total label with the account's game Vcoin
 * balance. The balance is formatted by Util.formatMoney with a " Vcoin" suffix. A titleless dialog
 * is created if none is supplied. Back from either the hardware key or the header returns the
 * dialog to PaymentSDK's main layout.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;
import android.view.Window;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.Util;

public class Vcoin implements IKeyBack
{
	private Activity	activity;
	private Dialog		dialog;
	
	private VcoinLayout			vcoinLayout;

	public Vcoin(Activity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	public void init()
	{
		// The layout is built before the null check, so VcoinLayout receives the dialog as
		// supplied, possibly null.
		vcoinLayout = new VcoinLayout(activity, this, dialog);
		if(dialog == null){
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		dialog.setContentView(vcoinLayout.layout);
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
		// Reads the balance from VTCid's current account, which must be present here.
		vcoinLayout.lblTotalVcoin.setText(Util.formatMoney(VTCid.getInstance().getAccount().getTotalVcoinGame(), " Vcoin"));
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
