/*
 * Shows any given URL in a full-screen WebView dialog with a loading overlay, using the same setup
 * as Payment but without parsing results. Links open inside the same view, the loading dialog
 * closes when a page finishes, and a script alert closes the dialog. Cancelling reports a PAYMENT
 * failure to VTCid's callback.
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
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.Util;

@SuppressLint({ "JavascriptInterface" })
public class ShowWapView implements DialogInterface.OnCancelListener {
	private WebView webView;
	private Dialog dialogPayment;
	private Context context;
	private Dialog dialogLoading;

	public ShowWapView(Context context) {
		this.context = context;
	}

	/**
	 * Show view
	 * 
	 * @param url
	 */
	public void show(String url) {
		VTCWebView vT = new VTCWebView(context);
		this.webView = vT.getWebView();
		this.webView.setWebViewClient(new MyWebViewClient());
		this.webView.setWebChromeClient(new MyWebChromeClient());
		this.webView.addJavascriptInterface(new JavaScriptInterface(context),
				"Android");
		this.dialogPayment = new Dialog(context);
		this.dialogPayment.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialogPayment.setContentView(vT.getView());
		this.dialogPayment.setOnCancelListener(this);
		this.dialogPayment.show();
		// load link
		webView.loadUrl(url);

		android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
		// Copies the current window attributes and overrides only width and height, so the dialog
		// fills the screen.
		lp.copyFrom(this.dialogPayment.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		this.dialogPayment.getWindow().setAttributes(lp);
		// This overlay stays up until the first page finishes loading.
		this.dialogLoading = VTCidStyle.createLoading(context);
		this.dialogLoading.show();
	}

	public class JavaScriptInterface {
		Context mContext;

		JavaScriptInterface(Context c) {
			this.mContext = c;
		}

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
			// Every link loads in this same WebView with no host check; returning true keeps the
			// WebView from handling it itself.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				// Runs after each finished page, so later pages try to close an already closed
				// overlay; any exception is ignored.
				Util.dissMisDialog(dialogLoading);
			} catch (Exception e) {
			}
			super.onPageFinished(view, url);
		}
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			// The alert is confirmed at once so the page continues, and the dialog is then closed,
			// so any alert ends this view.
			new AlertDialog.Builder(view.getContext()).setMessage(message)
					.setCancelable(true).show();
			result.confirm();
			Util.dissMisDialog(dialogPayment);
			return true;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancel reports the same PAYMENT code 0 and failure message as Payment does, so the
		// callback can't tell which of the two views was cancelled.
		IVTCid curCallback = VTCid.getInstance().getIVTCid();
		if (curCallback != null) {
			curCallback.requestResult(VTCid.PAYMENT, 0, "Nạp thẻ thất bại");
		}
	}
}
