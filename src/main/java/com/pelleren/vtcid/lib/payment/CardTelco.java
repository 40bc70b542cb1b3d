/*
 * Runs the scratch-card top-up screen inside a dialog. init() builds a CardTelcoLayout, shows it,
 * wires the back key, the submit button and the keyboard Done action, and fills the card-type
 * spinner. Card types are fetched from the server when the cache is empty and kept in two static
 * parallel arrays: names for the spinner and codes for the request. topupTelco() validates the
 * input and sends the request on a background task; a positive response notifies the listener,
 * logs the purchase and finishes the activity. init() must run first, since the other methods use
 * cardTelcoLayout.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.telco.ComboxAdapter;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardTelco implements IKeyBack {
	private Activity activity;
	private CardTelcoLayout cardTelcoLayout;
	/**
	 * These arrays are static, so the list outlives a single screen. An empty array signals that
	 * the list still has to be fetched. typeCard[i] is shown at spinner position i, and
	 * typeCode[i] is what gets sent for it.
	 */
	private static String[] typeCard = new String[] {};
	private static String[] typeCode = new String[] {};
	/**
	 * May be null at construction, in which case init() creates one. backHome() then reuses
	 * whichever dialog ends up here.
	 */
	private Dialog dialog;

	public CardTelco(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;

	}

	public void init() {
		VTCPaymentActivity.key_back = PaymentSDK.PAYMENT_SDK;
		cardTelcoLayout = new CardTelcoLayout(activity, this, dialog);
		// With no dialog passed in, a title-less one is created and shown.
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		// This replaces whatever the dialog was showing, such as the home layout that backHome()
		// later puts back.
		dialog.setContentView(cardTelcoLayout.layout);
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Only the back key is consumed by returning true; every other key returns false
				// and gets default handling.
				boolean isBack = (keyCode == KeyEvent.KEYCODE_BACK);
				if (isBack) {
					backHome();
				}
				return isBack;
			}
		});

		// The list is fetched only when the cache is empty. After an earlier successful load the
		// cached names fill the spinner with no request, and after a failed load the arrays are
		// empty again, so this path runs.
		if (typeCard.length == 0) {
			String params = VTCidRequest.getInfoCard(VTCid.partnerId, 36,
					"android", 1, VTCid.environment, VTCid.getInstance()
							.getAccount().getAccountId());
			new getInfoCardAsyn(activity).execute(params);
		} else {
			updateCombox();
		}

		cardTelcoLayout.btnLoaded.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topupTelco();
			}
		});

		cardTelcoLayout.txtSerial
				.setOnEditorActionListener(new DoneOnEditorActionListener());

	}

	/**
	 * Undoes init(): it restores the home layout and the home's cancel listener, and drops this
	 * screen's key listener so the back key no longer routes here.
	 */
	private void backHome() {
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);
	}

	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				// Returning topupTelco()'s result consumes the Done action only when a request was
				// sent; after a validation failure the event falls through.
				return topupTelco();
			}
			return false;
		}
	}

	@Override
	public void onPressKeyBack(int event) {
		backHome();
	}

	/**
	 * Returns true once a request has been dispatched, not when the top-up succeeds; the outcome
	 * arrives later in vcoinByTelcoAsyn.onPostExecute. Checks run in this order: selection, code,
	 * serial, then the serial rule for vcoin cards.
	 */
	private boolean topupTelco() {
		Util.hideKeyboard(activity);
		int cardTypeCurrent = cardTelcoLayout.spTypeCard
				.getSelectedItemPosition();
		// card list not loaded or nothing selected
		if (cardTypeCurrent < 0 || cardTypeCurrent >= typeCode.length) {
			return false;
		}
		String cardType = typeCode[cardTypeCurrent];
		String code = cardTelcoLayout.txtCode.getText().toString().trim();
		String seri = cardTelcoLayout.txtSerial.getText().toString().trim();
		if (code.length() == 0) {
			new AlertDialog(activity, "Bạn vui lòng nhập số Code");
			return false;
		}
		if (seri.length() == 0) {
			new AlertDialog(activity, "Bạn vui lòng nhập số Serial");
			return false;
		}

		// The card type is matched case-insensitively but the serial is not. For a code "VCOIN",
		// the serial "PM123" passes while "pm123" is rejected.
		if (cardType.toLowerCase().contains("vcoin")) {
			if (!(seri.contains("PM") || seri.contains("ID"))) {
				new AlertDialog(activity, "Serial phải có ID hoặc PM");
				return false;
			}
		}

		AccountModel accountModel = VTCid.getInstance().getAccount();

		// Combines the chosen card data with the signed-in account's name and access token and the
		// static SDK values.
		String param = VTCidRequest.telcoByGmo(VTCid.partnerId, 25,
				"android", 1, VTCid.environment, cardType, code, seri,
				accountModel.getAccount(), VTCid.accIdGmo, VTCid.gameToken,
				accountModel.getAccessToken(), VTCid.privateKey);

		new vcoinByTelcoAsyn(activity).execute(param);

		return true;
	}
	

	class vcoinByTelcoAsyn extends AsyncTask<String, Integer, String> {
		/**
		 * Created in onPreExecute on the UI thread and dismissed first in onPostExecute, so it
		 * stays up for the whole request.
		 */
		ProgressDialog dialogLoading = null;
		Activity activity;
		public vcoinByTelcoAsyn(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... arg0) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			// Runs off the UI thread, and only the first string passed to execute() is sent.
			return connect.sendData(arg0[0]);
		}

		@Override
		protected void onPreExecute() {
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null,
						"Xin vui lòng đợi trong giây lát", true);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			Util.dissMisDialog(dialogLoading);
			try {
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject.getInt("responsecode");
				String des = jsonObject.getString("description");
				// Any positive responsecode counts as success. Zero or negative codes only show
				// the description toast below.
				if (response > 0) {
					// The listener receives VCid.PAYMENT, -1 and the raw JSON, and tracking is
					// sent only when a listener exists. The activity finishes either way.
					if(VTCid.getInstance().getIVTCid()!=null){
						VTCid.getInstance().getIVTCid().requestResult(
								VTCid.PAYMENT, -1, result);
						
						sendTrakingFacebook(jsonObject.getInt("amount"),
								jsonObject.getString("vtctransid"),
								jsonObject.getString("partnertransid"),
								jsonObject.getString("paymenttype"));
					}

					activity.finish();
				}
				// Shown for every parsed response, using the activity that may have just been
				// finished.
				Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "Giao dịch thất bại", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	class getInfoCardAsyn extends AsyncTask<String, Integer, String> {
		ProgressDialog dialogLoading = null;
		Activity activity;

		public getInfoCardAsyn(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... arg0) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(arg0[0]);
		}

		@Override
		protected void onPreExecute() {
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null,
						"Xin vui lòng đợi trong giây lát", true);
			}
		}

		@Override
		protected void onPostExecute(String result) {
			Util.dissMisDialog(dialogLoading);
			try {
				JSONArray jsonArray = new JSONArray(result);
				// Both arrays are rebuilt with the same length so their indexes stay paired. If a
				// later element fails to parse, both are emptied again so the next visit refetches.
				typeCard = new String[jsonArray.length()];
				typeCode = new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					typeCode[i] = jsonObject.getString("code");
					typeCard[i] = jsonObject.getString("name");
				}
				updateCombox();
			} catch (JSONException e) {
				e.printStackTrace();
				typeCard = new String[] {};
				typeCode = new String[] {};
				Toast.makeText(activity, "Lấy thông tin danh sách thẻ thất bại",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Builds a fresh adapter from the cached names on each call. Spinner positions map straight
	 * onto typeCode indices, and topupTelco() relies on that.
	 */
	private void updateCombox() {
		ComboxAdapter adapterCardType = new ComboxAdapter(activity, typeCard);
		cardTelcoLayout.spTypeCard.setAdapter(adapterCardType);
	}

	// purchase tracking (Facebook)
		void sendTrakingFacebook(int amount, String transid, String partnertransid,
				String paymenttype) {
			// The three transaction ids go in as extra parameters. The amount is logged as a
			// purchase in VND, and only when the activity's logger exists.
			Bundle parameters = new Bundle();
			parameters.putString("vtctransid", transid);
			parameters.putString("partnertransid", partnertransid);
			parameters.putString("paymenttype", paymenttype);
			if (VTCPaymentActivity.logger != null) {
				VTCPaymentActivity.logger.logPurchase(
						BigDecimal.valueOf(amount), Currency.getInstance("VND"),
						parameters);
			}

			// tracking google analytics
			VTCid.tracker.send(new HitBuilders.EventBuilder().setCategory("Payment")
					.setAction(paymenttype).setLabel("Tiền nạp").setValue(amount).build());

		}
}
