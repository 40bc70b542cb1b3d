/*
 * Runs the payment menu inside one static dialog tied to an activity. init creates the dialog when
 * needed, shows a new PaymentSDKLayout menu, and gives each menu entry a click handler that builds
 * the matching payment screen on the same dialog and calls its init, which swaps the dialog
 * content. The static paymentSDK and paymentSDKLayout let other screens, for example
 * History.backHome, put the menu back. keyBack, onPressKeyBack and onCancel can each close
 * everything: dismiss the dialog, clear the statics and finish the activity.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.sms.VcoinSms;

public class PaymentSDK implements DialogInterface.OnCancelListener, IKeyBack
{
	private Activity activity;
	/**
	 * Static, so it outlives this instance; a later PaymentSDK on the same activity reuses it
	 * while it is still showing.
	 */
	private static Dialog dialogShow = null;
	public static PaymentSDK paymentSDK = null;
	public static PaymentSDKLayout paymentSDKLayout;
	public static Purchase purchase;
	public static VcoinSms sms;
	public static Visa visa;
	/**
	 * Screen codes; keyBack compares VTCPaymentActivity.key_back against PAYMENT_SDK and
	 * PAYMENT_VISA_AUTHEN.
	 */
	public static final int PAYMENT_SDK = 1001;
	public static final int PAYMENT_IAP = 1002;
	public static final int PAYMENT_CARD = 1003;
	public static final int PAYMENT_VTCPAY = 1004;
	public static final int PAYMENT_VISA = 1005;
	public static final int PAYMENT_BANK = 1006;
	public static final int PAYMENT_SMS = 1007;
	public static final int PAYMENT_VCOIN = 1008;
	public static final int PAYMENT_VISA_AUTHEN = 10051;

	/**
	 * The most recently constructed instance becomes the static paymentSDK.
	 */
	public PaymentSDK(Activity activity)
	{
		this.activity = activity;
		paymentSDK = this;
	}

	public void init()
	{
		// The dialog is created once per activity; later init calls just swap its content back to
		// this menu, unless it was closed or belongs to another activity.
		if (dialogShow == null || !dialogShow.isShowing() || dialogShow.getOwnerActivity() != activity)
		{
			dialogShow = new Dialog(activity);
			dialogShow.setOwnerActivity(activity);
			dialogShow.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogShow.setOnCancelListener(this);
			dialogShow.show();
		}
		// A new menu layout is made on every call and replaces the static one, so screens going
		// back restore the latest menu.
		paymentSDKLayout = new PaymentSDKLayout(activity, this, dialogShow);
		dialogShow.setContentView(paymentSDKLayout.layout);
		paymentSDKLayout.layoutPurchase.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Kept in a static field, as visa is below, so other code can reach the current
				// instance.
				purchase = new Purchase(activity, dialogShow);
				purchase.init();

			}
		});
		paymentSDKLayout.layoutTelco.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				CardTelco cardTelco = new CardTelco(activity, dialogShow);
				cardTelco.init();

			}
		});
		paymentSDKLayout.layoutVTCPay.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				VTCPay vtcPay = new VTCPay(activity, dialogShow);
				vtcPay.init();

			}
		});
		paymentSDKLayout.layoutVisa.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// keyBack's PAYMENT_VISA_AUTHEN case calls visa.init, so that case needs this
				// click to have run first.
				visa = new Visa(activity, dialogShow);
				visa.init();

			}
		});

		paymentSDKLayout.layoutBank.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Bank bank = new Bank(activity, dialogShow);
				bank.init();

			}
		});
		paymentSDKLayout.layoutSMS.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Sms sms = new Sms(activity, dialogShow);
				sms.init();
			}
		});
		paymentSDKLayout.layoutVcoin.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Vcoin vcoin = new Vcoin(activity, dialogShow);
				vcoin.init();

			}
		});
	}

	/**
	 * VTCPaymentActivity.key_back tells which screen Back should go to; KEY_PAYMENT means leave
	 * payment altogether.
	 */
	public void keyBack()
	{
		switch (VTCPaymentActivity.key_back)
		{
		case VTCPaymentActivity.KEY_PAYMENT:
			// Before closing, the registered IVTCid listener, if any, gets CANCEL_DIALOG with -1
			// and an empty string.
			IVTCid iVtcId = VTCid.getInstance().getIVTCid();
			if (iVtcId != null)
			{
				iVtcId.requestResult(VTCid.CANCEL_DIALOG, -1, "");
			}
			Util.dissMisDialog(dialogShow);
			dialogShow = null;
			paymentSDK = null;
			activity.finish();
			break;
		// Shows the menu again and resets key_back, so the next Back closes payment.
		case PAYMENT_SDK:
			init();
			VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_PAYMENT;
			break;
		case PAYMENT_VISA_AUTHEN:
			visa.init();
			break;
		// Any other value of key_back leaves Back with no effect here.
		default:
			break;
		}
	}

	@Override
	public void onPressKeyBack(int type)
	{
		try
		{
			// If dismiss throws, the catch skips the remaining steps, so the statics keep their
			// values and the activity stays open.
			dialogShow.dismiss();
			// Clearing the static dialog lets the next init create a fresh one; the payment
			// screen's back is its own again.
			dialogShow = null;
			paymentSDK = null;
			activity.finish();
		} catch (Exception e)
		{
		}
	}

	/**
	 * Registered at dialog creation and again by History.backHome; the steps match onPressKeyBack,
	 * except finish runs before the statics are cleared.
	 */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		try
		{
			dialogShow.dismiss();
			activity.finish();
			dialogShow = null;
			paymentSDK = null;
		} catch (Exception e)
		{
		}
	}
}
