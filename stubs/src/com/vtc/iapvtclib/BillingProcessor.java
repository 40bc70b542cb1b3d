/*
 * Stand-in for the in-app billing library com.vtc.iapvtclib's BillingProcessor: no store. Billing
 * is ready at once (onBillingInitialized on the main thread); nothing is owned, and every purchase
 * ends in onBillingError, unpaid.
 */
package com.vtc.iapvtclib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {

	/** The store's answer when the user does not pay. */
	private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private Handler handler = new Handler(Looper.getMainLooper());
	private IBillingHandler billingHandler;

	public BillingProcessor(Activity activity, IBillingHandler billingHandler) {
		this.billingHandler = billingHandler;
		handler.post(new Runnable() {
			@Override
			public void run() {
				BillingProcessor.this.billingHandler.onBillingInitialized();
			}
		});
	}

	public boolean purchase(String developerPayload, final String productId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				billingHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
			}
		});
		return true;
	}

	public boolean consumePurchase(String productId) {
		return false;
	}

	public List<String> listOwnedProducts() {
		return new ArrayList<String>();
	}

	public List<String> listOwnedSubscriptions() {
		return new ArrayList<String>();
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void release() {
	}

	public interface IBillingHandler {
		void onProductPurchased(String productId, String dataSign);

		void onBillingError(int errorCode, Throwable error);

		void onBillingInitialized();

		void onPurchaseHistoryRestored();
	}
}
