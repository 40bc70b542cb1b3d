/*
 * Stand-in for the in-app billing library com.vtc.iapvtclib's BillingProcessor: no store. Billing
 * is ready at once (onBillingInitialized on the main thread); nothing is owned, and a purchase ends
 * in onBillingError, unpaid, unless a test has called setPurchase for that product first: then it
 * ends in onProductPurchased with the test's signed data, once.
 */
package com.vtc.iapvtclib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingProcessor {

	/** The store's answer when the user does not pay. */
	private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static Map<String, String> purchases = new HashMap<String, String>();

	private Handler handler = new Handler(Looper.getMainLooper());
	private IBillingHandler billingHandler;

	/** For tests: the next purchase of productId is paid and reports dataSign. */
	public static void setPurchase(String productId, String dataSign) {
		purchases.put(productId, dataSign);
	}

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
		final String dataSign = purchases.remove(productId);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (dataSign != null) {
					billingHandler.onProductPurchased(productId, dataSign);
				} else {
					billingHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
				}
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
