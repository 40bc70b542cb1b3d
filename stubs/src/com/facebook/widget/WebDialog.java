/*
 * Stand-in for the Facebook SDK 3.x class widget.WebDialog: shows nothing; show() reports to the
 * listener that the requests went to the recipients given with setTo ("request" and "to[i]"), or,
 * when a test sets cancel, that the user closed the dialog without sending (no "request").
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {

	public static boolean cancel = false;

	private OnCompleteListener listener;
	private String to;

	private WebDialog(OnCompleteListener listener, String to) {
		this.listener = listener;
		this.to = to;
	}

	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bundle values = new Bundle();
				if (!cancel) {
					values.putString("request", String.valueOf(System.currentTimeMillis()));
					String[] ids = to.split(",");
					for (int i = 0; i < ids.length; i++) {
						values.putString("to[" + i + "]", ids[i].trim());
					}
				}
				if (listener != null) {
					listener.onComplete(values, null);
				}
			}
		});
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {

		private OnCompleteListener listener;
		private String to = "";

		/**
		 * Ignores its arguments; the SDK's builder passes the parameters bundle to the dialog.
		 */
		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public RequestsDialogBuilder setTo(String to) {
			this.to = to;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(listener, to);
		}
	}
}
