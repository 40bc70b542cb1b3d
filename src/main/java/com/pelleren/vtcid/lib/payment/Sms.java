/*
 * Runs the SMS top-up screen inside the payment dialog. init shows SmsLayout and wires its two
 * amount buttons to sendSMS, each with its own destination number. sendSMS opens the
 * SMSDialogLayout phone prompt. On Send it builds an OTP request from the typed number and the
 * current account and runs getSmsOtpAsyn. That task fetches the server reply off the UI thread; if
 * the reply is a positive integer, it closes the prompt and texts "NAPTT <account> <reply>" to the
 * destination through SmsManager. The Back key and the header back control both return the dialog
 * to PaymentSDK's main layout, so init must run before either is used.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.sms.VcoinSmsSuccess;

public class Sms implements IKeyBack
{
	private Activity					activity;
	private Dialog						dialog;
	private SmsLayout			layoutVcoinSms;
	public static VcoinSmsSuccess	smsSuccess	= null;

	/**
	 * Holds the most recently opened phone prompt; each sendSMS call replaces it, and a successful
	 * task closes whichever prompt it then refers to.
	 */
	private Dialog						dialogSMS	= null;

	/**
	 * The layout is built at once, with this as its IKeyBack, so the header's back control calls
	 * onPressKeyBack. The dialog may be null until init runs.
	 */
	public Sms(Activity activity, Dialog dialog)
	{
		this.activity = activity;
		this.layoutVcoinSms = new SmsLayout(activity, this);
		this.dialog = dialog;
	}

	public void init()
	{
		// With no dialog supplied, init creates and shows a titleless one before it sets the
		// content.
		if(dialog == null){
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		dialog.setContentView(layoutVcoinSms.layout);
		// Only BACK is consumed; returning false for other keys leaves them to default dialog
		// handling.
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
		layoutVcoinSms.btn1Vcoin.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The string passed here is the SMS destination; getSmsOtpAsyn later sends the
				// message to it.
				sendSMS(activity, "8530");
			}
		});
		layoutVcoinSms.btn5Vcoin.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sendSMS(activity, "8730");
			}
		});
	}

	public View getView()
	{
		return layoutVcoinSms.layout;
	}

	public SmsLayout getLoginLayout()
	{
		return layoutVcoinSms;
	}

	@Override
	public void onPressKeyBack(int type)
	{
		backHome();
	}

	/**
	 * context must be an Activity, because the Send handler casts it when it starts the task.
	 */
	public void sendSMS(final Context context, final String systemPhone)
	{
		SMSDialogLayout vcoinSMSLayout = new SMSDialogLayout(context);
		final EditText input = vcoinSMSLayout.txtMobile;
		dialogSMS = VTCidStyle.createDialog(context, vcoinSMSLayout.layout);
		dialogSMS.show();
		vcoinSMSLayout.btnCancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dialogSMS.dismiss();
			}
		});
		vcoinSMSLayout.btnOk.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// Trimmed input that is empty or longer than 18 characters goes to the toast
				// branch instead of a request.
				String mobile = input.getText().toString().trim();
				// Only digits can be typed, and up to 18 of them always fit in a long.
				if(mobile.length() > 0 && mobile.length() <= 18)
				{
					AccountModel accountModel = VTCid.getInstance().getAccount();
					long phone = Long.valueOf(mobile);
					// The parsed number and the current account name go into the request, together
					// with partner id, private key and environment taken from VTCid.
					String request = VTCidRequest.getSmsOTP(VTCid.partnerId, 14, "android", 1, phone, accountModel.getAccount(), VTCid.privateKey, VTCid.environment);
					new getSmsOtpAsyn((Activity)context, systemPhone).execute(new String[] { request });
				}
				else
				{
					Toast.makeText(context, "Bạn chưa điền đầy đủ thông tin", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public class getSmsOtpAsyn extends AsyncTask<String, Integer, String>
	{
		private ProgressDialog	dialogLoading	= null;
		private Activity		activity;
		/**
		 * phone holds the destination passed from the amount button, not the number the user
		 * typed.
		 */
		private String			phone			= "";

		public getSmsOtpAsyn(Activity activity, String phone)
		{
			this.activity = activity;
			this.phone = phone;
		}

		@Override
		protected String doInBackground(String... request)
		{
			// Runs on a background thread; sendData returns the server's reply string, which
			// onPostExecute then parses.
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPreExecute()
		{
			// onPreExecute runs on the UI thread before doInBackground, so the spinner is up for
			// the whole request.
			dialogLoading = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected void onPostExecute(String result)
		{
			Util.dissMisDialog(dialogLoading);
			// otp stays 0 when the reply is null or not an integer. Example: "1234" gives 1234 and
			// takes the send branch, while "abc" or "-1" falls to the error toast.
			int otp = 0;
			try
			{
				otp = Integer.valueOf(result);
			}
			catch (NumberFormatException e)
			{
			}
			if(otp <= 0)
			{
				Toast.makeText(activity, "Có lỗi trong quá trình gửi SMS", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Closes the phone prompt; the payment dialog stays.
				Util.dissMisDialog(dialogSMS);
				AccountModel accountModel = VTCid.getInstance().getAccount();
				// msg stays empty when there is no account.
				String msg = "";
				if(accountModel != null)
				{
					// The raw reply is put into the message, for example account "user1" with
					// reply "1234" gives "NAPTT user1 1234".
					msg = String.format("NAPTT %s %s", accountModel.getAccount(), result);
				}
				// Any exception from sending, such as a SecurityException when the SMS permission
				// is missing, is turned into an error toast.
				try
				{
					SmsManager smsManager = SmsManager.getDefault();
					smsManager.sendTextMessage(phone, null, msg, null, null);
					Toast.makeText(activity, "Tin nhắn đã được gửi!", Toast.LENGTH_LONG).show();
				}
				catch (Exception e)
				{
					Toast.makeText(activity, "Có lỗi trong quá trình gửi SMS", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Puts PaymentSDK's shared main layout back into the dialog, makes PaymentSDK.paymentSDK
	 * handle cancel, and removes this screen's key listener so Back goes to default handling. It
	 * needs the dialog that init sets.
	 */
	private void backHome()
	{
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);
	}

}
