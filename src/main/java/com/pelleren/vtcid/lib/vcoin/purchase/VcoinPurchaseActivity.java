/*
 * Runs one in-app purchase for the product held in the shared VTCid payment model and reports it
 * to the game server. init creates a BillingProcessor whose handler drives the flow. When billing
 * is ready it starts the purchase, and a completed purchase is built into a signed request that
 * IAPAsync sends on a background thread. The reply handler notifies the registered VTCid listener,
 * logs the payment, consumes the product and sets RESULT_OK with the raw reply. A billing error, a
 * restored history or the server reply closes the activity, and onDestroy releases the processor.
 */
package com.pelleren.vtcid.lib.vcoin.purchase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;
import com.vtc.iapvtclib.BillingProcessor;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class VcoinPurchaseActivity extends Activity {

	private Activity activity;
	public final static int IAP_RESULT = 9011984;
	/**
	 * Only activity results carrying this request code are offered to the billing processor.
	 */
	private final static int PURCHASE_FLOW_REQUEST_CODE = 2061984;
	private static final String LOG_TAG = "iabv3";
	/**
	 * Stays null until init runs, which is why onDestroy checks it.
	 */
	private BillingProcessor bp = null;

	public String productId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		init();

	}

	public void init() {
		productId = VTCid.getInstance().getPaymentModel().getProductId();
		bp = new BillingProcessor(activity, new BillingProcessor.IBillingHandler() {

			@Override
			public void onProductPurchased(String productId, String dataSign) {
				// The request combines the partner, the signed-in account and its access token,
				// the device id, the purchased product and the billing signature dataSign.
				int COMMAND_CODE = 41;
				String request = VTCidRequest.getIAP(VTCid.partnerId,
						COMMAND_CODE, "android", 1,
						VTCid.environment,
						VTCid.getInstance().getAccount().getAccount(),
						VTCid.getInstance().getAccount().getAccessToken(),
						Util.getDeviceID(activity), productId,
						VTCid.gameToken, VTCid.getInstance().getAccount()
								.getAccountId(), dataSign);
				// No dialog is passed, so IAPAsync opens its own progress dialog in onPreExecute.
				new IAPAsync(activity, null).execute(request);
			}

			@Override
			public void onBillingError(int errorCode, Throwable error) {
				// No result is set before finishing, so the caller receives the default
				// RESULT_CANCELED.
				showToast("[" + errorCode + "]: Giao dịch thất bại");
				activity.finish();
			}

			@Override
			public void onBillingInitialized() {
				// The purchase can start only after billing reports it is ready, so it is issued
				// from this callback rather than from init.
				bp.purchase(VTCid.getInstance().getAccount().getAccessToken(),
						productId);

			}

			@Override
			public void onPurchaseHistoryRestored() {
				for (String sku : bp.listOwnedProducts())
					Log.d(LOG_TAG, "Owned Managed Product: " + sku);
				for (String sku : bp.listOwnedSubscriptions())
					Log.d(LOG_TAG, "Owned Subscription: " + sku);
				activity.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bp != null)
			bp.release();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A matching code whose result the processor does not handle goes to the default handler;
		// results with any other code are not passed on.
		if (requestCode == PURCHASE_FLOW_REQUEST_CODE && !bp
				.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void showToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Logs one payment in two places: the static logger as an amount in VND when that logger
	 * exists, and the analytics tracker as a Payment event. For example, pointGame 20000 gives
	 * logPurchase(20000 VND) and an event valued at 20000.
	 */
	void sendTrakingFacebook(int pointGame, String productId, String serviceId,
			String type) {
		Bundle params = new Bundle();
		params.putString("vtctransid", productId);
		params.putString("partnertransid", serviceId);
		params.putString("paymenttype", type);
		if (VTCPaymentActivity.logger != null)
			VTCPaymentActivity.logger.logPurchase(
					BigDecimal.valueOf(pointGame), Currency.getInstance("VND"),
					params);
		VTCid.tracker.send(new HitBuilders.EventBuilder().setCategory("Payment")
				.setAction(type).setLabel("Tiền nạp").setValue(pointGame)
				.build());
	}

	// Gửi giao dịch IAP lên máy chủ và xử lý kết quả trả về.
	public class IAPAsync extends AsyncTask<String, Integer, String> {

		/**
		 * Null means onPreExecute creates and shows a progress dialog.
		 */
		private ProgressDialog pDialog = null;
		private Activity activity;

		public IAPAsync(Activity mActivity, ProgressDialog pDialog) {
			this.activity = mActivity;
			this.pDialog = pDialog;
		}

		protected void onPreExecute() {
			if (pDialog == null)
				pDialog = ProgressDialog.show(activity, "",
						"Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected String doInBackground(String... data) {
			// khai báo kết nối
			Connect connect = new Connect(activity,
					VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, 60000);
			// Sends only the first argument; the reply string goes to onPostExecute on the UI
			// thread.
			return connect.sendData(data[0]);
		}

		// phương thức cập nhật khi nó hoàn thành gọi đến.
		protected void onPostExecute(String result) {
			// The product is consumed before the reply is read, whether or not the server accepted
			// it, and is consumed again on success.
			bp.consumePurchase(VTCid.getInstance().getPaymentModel().getProductId());
			Util.dissMisDialog(pDialog);

			// An empty reply skips parsing and notification. The result must not be null here,
			// because equals is called on it.
			if (!result.equals("")) {
				try {
					JSONObject obj = new JSONObject(result);
					int status = obj.getInt("ResponseStatus");
					String description = obj.getString("Description");

					// Success needs a positive ResponseStatus and a registered listener. A status
					// of 0 shows only the Description toast and sets no result.
					if (status > 0 && VTCid.getInstance().getIVTCid() != null) {
						VTCid.getInstance().getIVTCid()
								.requestResult(5, -1, result);
						sendTrakingFacebook(VTCid.getInstance()
								.getPaymentModel().getPointGame(), VTCid
								.getInstance().getPaymentModel()
								.getProductId(), VTCid.getInstance()
								.getPaymentModel().getUnits(), "In-App Purchase");
						bp.consumePurchase(VTCid.getInstance()
								.getPaymentModel().getProductId());
						Intent returnIntent = new Intent();
						returnIntent.putExtra("result", result);
						setResult(RESULT_OK, returnIntent);
					}
					Toast.makeText(activity, description, Toast.LENGTH_LONG)
							.show();
				} catch (JSONException e) {
					// A malformed reply, or one missing either key, shows the parser's message
					// instead.
					Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			// Reached on every path through this method, so the screen closes after each reply.
			activity.finish();
		}
	}

}
