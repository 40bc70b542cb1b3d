package com.pelleren.vtcid.lib.enhance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

/**
 * Full-size page holding one WebView with JavaScript on, so the pages can call the "Android"
 * interface the callers add; callers show getView() and drive getWebView().
 */
public class VTCWebView {
	private LinearLayout layout;
	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	public VTCWebView(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);

		webView = new WebView(context);
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		webView.getSettings().setJavaScriptEnabled(true);
		layout.addView(webView);
	}

	public View getView() {
		return layout;
	}

	public WebView getWebView() {
		return webView;
	}
}
