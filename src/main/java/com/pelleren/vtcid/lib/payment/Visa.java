/*
 * Drives a card top-up inside one shared dialog across three screens: an entry form, a
 * confirmation screen with amount, server-quoted fee and total, and a full-screen web dialog
 * loading a signed payment link. init must run first; it builds both layouts, puts the form into
 * the dialog and wires the buttons. Continue validates the amount and fetches the fee on a
 * background task whose success switches to the confirmation screen. That screen's button signs
 * the fields with MD5 and opens the web dialog. The amount and typeBank fields carry state between
 * steps, and the result is read from the finished page URL.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.ConnectServer;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.enhance.VTCWebView;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.telco.ComboxAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class Visa implements DialogInterface.OnCancelListener, IKeyBack {
	private Activity activity;
	private Dialog dialog;
	private Dialog dialogPayment;
	private Dialog dialogLoading;
	private VisaLayout visaLayout;
	private VisaAuthenLayout visaAuthenLayout;
	private WebView webView;
	private String paymentLink;

	/**
	 * Bank ids sent to the fee API and as the link's bankid; spinner position 0 maps to VISA and
	 * any other position to MASTERCARD.
	 */
	public static int VISA = 23;
	public static int MASTERCARD = 24;
	private int typeBank = VISA;
	/**
	 * Spinner entries, whose order must match the position check in the continue handler.
	 */
	private String[] typeCard = { "Visa", "Master Card" };

	private int amount = 0;
	private int website_id = 0;
	private int fee_recharge = 0;
	private String keySign = "YOUR_SIGN_KEY";
	private String customer_email = "";
	private String customerMobile = "";

	/**
	 * Placeholders in order: mobile, amount, website id, email, bank id, signature. Both formats
	 * share this order, which the arguments in showLinkPayment follow.
	 */
	String linkPaymentTest = "http://sandbox.pay.example/gate/PayIB.aspx?customer_mobile=%s&amount=%d&website_id=%d&customer_email=%s&bankid=%d&sign=%s";
	String linkPayment = "https://pay.example/cong-thanh-toan/PayIB.aspx?customer_mobile=%s&amount=%d&website_id=%d&customer_email=%s&bankid=%d&sign=%s";
	
	public Visa(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void init() {
		visaLayout = new VisaLayout(activity, this);
		visaAuthenLayout = new VisaAuthenLayout(activity, this);

		// A null dialog means none was passed in, so a titleless one is created and shown before
		// content is set.
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}

		dialog.setContentView(visaLayout.layout);
		// The back key returns to the payment menu and is consumed; other keys are left to the
		// dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				boolean result = false;
				if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					result = true;
					backHome();
				}
				return result;
			}
		});

		ComboxAdapter adapterCardType = new ComboxAdapter(activity, typeCard);
		visaLayout.spTypeCard.setAdapter(adapterCardType);


		visaLayout.btnLoaded.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (visaLayout.spTypeCard.getSelectedItemPosition() == 0) {
					typeBank = VISA;
				} 
				else {
					typeBank = MASTERCARD;
				}
				String value = visaLayout.txtMonney.getText().toString();
				if (value.length() <= 0) {
					Toast.makeText(activity, "Số tiền nạp nhỏ nhất là 10.000 VNĐ",
							Toast.LENGTH_SHORT).show();
				}
				else {
				// The text goes through Util.formatDigits before parsing; a result such as 9999
				// resets amount to 0 and shows the minimum-amount toast.
				amount = Integer.parseInt(Util.formatDigits(value));
				if (amount < 10000) {
					amount = 0;
					Toast.makeText(activity, "Số tiền nạp nhỏ nhất là 10.000 VNĐ",
							Toast.LENGTH_SHORT).show();
				} else {
					// gọi API lấy phí giao dịch khi nạp qua thẻ quốc tế
					Util.hideKeyboard(activity);
					// The fee request carries the current time, the chosen bank id and the amount;
					// the background task switches screens only on success.
					String szParams = VTCidRequest.requestGetBankTransferFee(
							Util.getCurrentTime(), typeBank, amount);
					new asynGetBankTransferFee().execute(szParams);
				}
				}

			}
		});
		visaAuthenLayout.btnLoaded.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLinkPayment();
			}
		});
		Util.setOnChangeEdittextFormatMoney(visaLayout.txtMonney, null, visaLayout.lblWriteMoney);
	}

	/**
	 * Puts back the payment menu layout and cancel listener held statically by PaymentSDK and
	 * drops this class's key listener, so back presses stop reaching here. Both the hardware back
	 * key and the header's back control land here from either screen.
	 */
	private void backHome() {
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);
	}

	/*
	 * Hien thi link payment
	 */
	private void showLinkPayment() {
		AccountModel accountModel = VTCid.getInstance().getAccount();
		customerMobile = accountModel.getAccount();
		// The hash input joins mobile, amount, website id, bank id, email and keySign with "|".
		// Bank id comes before email here but after it in the query, so keep the two orders
		// separate when editing; with amount 50000, VISA and website_id 0 the middle reads
		// "|50000|0|23|".
		String sign = customerMobile + "|" + amount + "|" + website_id + "|"
				+ typeBank + "|" + customer_email + "|" + keySign;
		
		sign = HashUtil.md5(sign);
		String link = String.format(linkPayment, customerMobile , amount, website_id, customer_email , typeBank, sign);
		// Environment 1 swaps in the test link with the same arguments and signature.
		if (VTCid.environment == 1) {
			link = String.format(linkPaymentTest, customerMobile , amount, website_id, customer_email , typeBank, sign);
		}
		show(link);
	}
	
	// show link payment
	public void show(String link) {

		// The web view and start link are kept in fields because the web client reloads
		// intercepted URLs through webView and passes paymentLink to keepInterfaceOnLinkHost.
		VTCWebView payment = new VTCWebView(activity);
		webView = payment.getWebView();
		paymentLink = link;
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		// Page script reaches closeMyActivity through the global name Android.
		webView.addJavascriptInterface(new JavaScriptInterface(activity),
				"Android");

		// showing dialog
		dialogPayment = new Dialog(activity);
		dialogPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogPayment.setContentView(payment.getView());
		dialogPayment.setOnCancelListener(this);
		dialogPayment.show();

		// loading page
		webView.loadUrl(link);
		webView.getSettings().setUseWideViewPort(true);
		
		webView.requestFocus(View.FOCUS_DOWN);
		// Down and up touches pull focus to the web view so page inputs can take typing; returning
		// false leaves the touch itself to the web view.
		webView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});

		// Attributes are copied from the shown window and only width and height are changed,
		// stretching the dialog to full screen.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialogPayment.getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.FILL_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.FILL_PARENT;
		dialogPayment.getWindow().setAttributes(lp);

		// Dismissed when progress reaches 100 or when a result URL finishes loading.
		dialogLoading = ProgressDialog.show(activity, "", "Loading...", true);
		dialogLoading.show();

	}

	// LISTENER
	@Override
	public void onCancel(DialogInterface dialog) {
	}

	@Override
	public void onPressKeyBack(int type) {
		backHome();
	}

	// Web View class
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each navigation is loaded by hand in the same web view, and returning true stops
			// default handling; keepInterfaceOnLinkHost first gets a fresh interface, the start
			// link and the new URL.
			Util.keepInterfaceOnLinkHost(webView, new JavaScriptInterface(activity), paymentLink, url);
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only the result page ends the flow: status 0 and 1 both report success, 7 and any
			// unmatched status report failure, and -99 asks for a check; then the web dialog and
			// the loading dialog both close.
			if (url.contains("ResponseIB.aspx?")) {
				String message;
				if (url.contains("status=0")) {
					message = "Nạp tiền thành công";
				} else if (url.contains("status=1")) {
					message = "Nạp tiền thành công";
				}
				else if (url.contains("status=7")) {
					message = "Giao dịch thất bại";
				}
				else if (url.contains("status=-99")) {
					message = "Giao dịch ghi vấn, cần kiểm tra lại";
				}
				else {
					message = "Giao dịch thất bại";
				}
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				Util.dissMisDialog(dialogPayment);
				dialogLoading.dismiss();
			}
			super.onPageFinished(view, url);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final android.webkit.JsResult result) {
			// Use this to override the Javascript alert() function
			new AlertDialog.Builder(view.getContext()).setMessage(message)
					.setCancelable(true).show();
			// The alert is confirmed at once so page script resumes; the payment dialog then
			// closes, so any page alert ends the web step.
			result.confirm();
			Util.dissMisDialog(dialogPayment);
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			// Full progress closes the loading dialog; any exception from dismissing it is
			// ignored.
			if (progress == 100) {
				try {
					dialogLoading.dismiss();
				} catch (Exception e) {
				}
			}
		}
	}

	public class JavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/** Close the payment dialog from the web page */
		@JavascriptInterface
		public void closeMyActivity() {
			Util.dissMisDialog(dialogPayment);
		}

	}

	/**
	 * Shows a blocking progress dialog, sends the fee request off the UI thread, then parses the
	 * JSON reply back on the UI thread.
	 */
	class asynGetBankTransferFee extends AsyncTask<String, Integer, String> {
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			pDialog = ProgressDialog.show(activity, "",
					"Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected String doInBackground(String... params) {
			ConnectServer connect = new ConnectServer(activity);
			return connect.sendDataTLS(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			try {
				JSONObject json = new JSONObject(result);
				int responseCode = json.getInt("ResponseCode");
				// A non-negative ResponseCode counts as success: the confirmation screen shows
				// amount, Fee and their sum, e.g. 50000 with Fee 6900 formats 56900 as the total.
				// Negative codes show Desc and keep the form.
				if (responseCode >= 0) {
					dialog.setContentView(visaAuthenLayout.layout);
					fee_recharge = json.getInt("Fee");
					visaAuthenLayout.lblTotalMoney.setText(": "
							+ Util.formatMoney(amount, "VNĐ"));
					visaAuthenLayout.lblBankFee.setText(": "
							+ Util.formatMoney(fee_recharge, "VNĐ"));
					visaAuthenLayout.lblTotalBalance.setText(": "
							+ Util.formatMoney(amount + fee_recharge, "VNĐ"));
					Util.hideKeyboard(activity);
				} 
				else {
					String message = json.getString("Desc");
					Toast.makeText(activity, message, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (JSONException e) {
				// Malformed JSON or missing keys land here and show the parser's message.
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
