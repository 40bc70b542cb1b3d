/*
 * Opens a full-screen dialog whose WebView loads the payment link from VTCid's EnhanceModel, with
 * a loading dialog on top until a page finishes. The page can close the dialog through the
 * "Android" script bridge. After each page load, the query of the loaded URL is checked for a
 * billing outcome, which is reported to VTCid's callback as PAYMENT. Cancelling the dialog reports
 * a failure.
 */
package com.pelleren.vtcid.lib.enhance;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.Util;

@SuppressLint({ "JavascriptInterface" })
public class Payment implements DialogInterface.OnCancelListener {
	private WebView webView;
	private Dialog dialogPayment;
	private Context context;
	private Dialog dialogLoading;

	public Payment(Context context) {
		this.context = context;
	}

	// Reads the model VTCid holds at call time, which GetGameInfoAsync installs; the web clients
	// and bridge are attached before any URL loads.
	public void show() {
		VTCWebView vtcWebView = new VTCWebView(context);
		this.webView = vtcWebView.getWebView();
		this.webView.setWebViewClient(new MyWebViewClient());
		this.webView.setWebChromeClient(new MyWebChromeClient());
		this.webView.addJavascriptInterface(new JavaScriptInterface(context),
				"Android");
		this.dialogPayment = new Dialog(context);
		this.dialogPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialogPayment.setContentView(vtcWebView.getView());
		this.dialogPayment.setOnCancelListener(this);
		this.dialogPayment.show();
		EnhanceModel enhanceModel = VTCid.getInstance().getEnhanceModel();
		webView.loadUrl(enhanceModel.getPaymentLink());

		android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
		// Copies the window's current attributes and overrides only width and height, so the
		// dialog fills the screen while keeping its other settings.
		lp.copyFrom(this.dialogPayment.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		this.dialogPayment.getWindow().setAttributes(lp);
		this.dialogLoading = VTCidStyle.createLoading(context);
		this.dialogLoading.show();
	}

	public class JavaScriptInterface {
		Context mContext;

		JavaScriptInterface(Context c) {
			this.mContext = c;
		}

		/**
		 * Exposes this method to page script as Android.closeMyActivity(), which closes the
		 * payment dialog through Util.dissMisDialog.
		 */
		@JavascriptInterface
		public void closeMyActivity() {
			Util.dissMisDialog(dialogPayment);
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each navigation is handed to Util.keepInterfaceOnLinkHost with the payment link and
			// the target URL, then loaded in this same WebView. Returning true tells the WebView
			// not to handle it itself.
			Util.keepInterfaceOnLinkHost(webView, new JavaScriptInterface(context),
					VTCid.getInstance().getEnhanceModel().getPaymentLink(), url);
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			String urlRequest = url;
			// Only text after a '?' at index above 0 is parsed, so URLs without a query are never
			// read as a result.
			int index = url.indexOf("?");
			if (index > 0) {
				String tg = urlRequest.substring(index + 1, urlRequest.length());
				urlRequest = tg;
			}
			try {
				// Errors from dismissing the loading dialog are ignored so that result parsing
				// still runs.
				dialogLoading.dismiss();
			} catch (Exception e) {
			}
			if (index > 0) {
				// Fields are read by position, not by name: [0] resultBilling, [1] response_code,
				// [2] amount, [3] payment_type. For
				// "…?resultBilling=true&response_code=5&amount=10000&payment_type=VMSCARD", the
				// code is "5".
				String[] arrUrl = urlRequest.split("&");
				// A result lacking its code, amount or type counts as failed.
				String reponCode = arrUrl.length > 3 ? arrUrl[1].replace("response_code=", "") : "0";

				// Both cancel and false report code 0 with the failure message and close the
				// dialog.
				if (arrUrl[0].contains("resultBilling=cancel")) {
					if (VTCid.getInstance().getIVTCid() != null) {
						VTCid.getInstance().getIVTCid().requestResult(VTCid.PAYMENT,
								0, "Nạp thẻ thất bại");
					}
					Util.dissMisDialog(dialogPayment);
				}
				if (arrUrl[0].contains("resultBilling=false")) {
					if (VTCid.getInstance().getIVTCid() != null) {
						VTCid.getInstance().getIVTCid().requestResult(VTCid.PAYMENT,
								0, "Nạp thẻ thất bại");
					}
					Util.dissMisDialog(dialogPayment);
				}
				if (arrUrl[0].contains("resultBilling=true")) {

					// Success needs a code of 1 to 9 digits that is above 0, which keeps parseInt
					// within int range: "5" passes, while "0", "-1" and "abc" fail.
					if (reponCode.matches("\\d{1,9}") && Integer.parseInt(reponCode) > 0) {
						String amount = arrUrl[2].replace("amount=", "");
						String result = amount;
						String paymentType = arrUrl[3].replace("payment_type=",
								"");
						// The callback receives "amount|type", for example "10000|VMSCARD".
						result += "|" + paymentType;
						String message = "Bạn vừa nạp thành công ";
						// Any type other than the first three, including an unknown one, falls to
						// the last card label in the toast.
						if (paymentType.equalsIgnoreCase("VCOINCARD")) {
							message += "thẻ Vcoin ";
						} else if (paymentType.equalsIgnoreCase("VIETTELCARD")) {
							message += "thẻ Viettel ";
						} else if (paymentType.equalsIgnoreCase("VMSCARD")) {
							message += "thẻ Mobifone ";
						} else {
							message += "thẻ Vinaphone ";
						}
						message += "mệnh giá " + amount;
						if (VTCid.getInstance().getIVTCid() != null) {
							VTCid.getInstance()
									.getIVTCid()
									.requestResult(VTCid.PAYMENT, -1, result);
						}
						Toast.makeText(context, message, Toast.LENGTH_LONG)
								.show();
					} else {
						if (VTCid.getInstance().getIVTCid() != null) {
							VTCid.getInstance().getIVTCid().requestResult(VTCid.PAYMENT,
									0, "Nạp thẻ thất bại");
						}
						Toast.makeText(context, "Nạp thẻ thất bại",
								Toast.LENGTH_LONG).show();
					}
					Util.dissMisDialog(dialogPayment);
				}
			}
			super.onPageFinished(view, url);
		}
	}

	// Shows each script alert as a native dialog and confirms it at once so the page doesn't
	// block. It then closes the payment dialog, so any alert ends the payment view.
	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			new AlertDialog.Builder(view.getContext()).setMessage(message)
					.setCancelable(true).show();
			result.confirm();
			Util.dissMisDialog(dialogPayment);
			return true;
		}
	}

	// Runs when the user cancels the dialog, for example with the back button, and reports PAYMENT
	// with code 0 and the failure message.
	@Override
	public void onCancel(DialogInterface dialog) {
		IVTCid curCallback = VTCid.getInstance().getIVTCid();
		if (curCallback != null) {
			curCallback.requestResult(VTCid.PAYMENT, 0, "Nạp thẻ thất bại");
		}
	}
}
