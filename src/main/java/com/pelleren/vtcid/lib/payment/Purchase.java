/*
 * Shows the Google Play package list in a dialog and opens the purchase screen for the package the
 * user taps. init builds a PurchaseLayout, installs it as the dialog content, then either binds
 * the cached static list at once or starts getListIAP. That task parses the server's JSON into
 * PaymentModel entries and binds the grid. The back key and onPressKeyBack both call backHome,
 * which puts PaymentSDK's layout back in the dialog.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.PaymentModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.purchase.VcoinPurchaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase implements IKeyBack {
	/**
	 * Shared by all instances; null or empty means not loaded, and a later init with a non-empty
	 * list skips the network.
	 */
	public static ArrayList<PaymentModel> lsPurchase = null;
	private Activity activity;
	private Dialog dialog;
	private PurchaseLayout purchaseLayout;

	/**
	 * dialog may be null; init then creates and shows one.
	 */
	public Purchase(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	
	
	/**
	 * purchaseLayout is created first because viewGridPurchase, reached here or from the task,
	 * binds to its grid.
	 */
	public void init() {
		purchaseLayout = new PurchaseLayout(activity, this, dialog);
		// When no dialog is passed in, a title-less one is created and shown here.
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}

		dialog.setContentView(purchaseLayout.layout);

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				boolean result = false;
				// Only the back key is consumed; other keys return false and keep their normal
				// handling.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					backHome();
					result = true;
				}
				return result;
			}
		});

		if (lsPurchase != null && lsPurchase.size() > 0) {
			viewGridPurchase();
		} else {
			String params = VTCidRequest.getMoneyIAP();

			// A null progress dialog makes the task create and show its own.
			new getListIAP(activity, null).execute(params);
		}
	}

	/**
	 * Needs PaymentSDK's static layout and listener to be set; clearing the key listener gives
	 * back presses the dialog's default handling again.
	 */
	private void backHome() {
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);
	}

	private void viewGridPurchase() {
		// Each call builds a new adapter that reads lsPurchase directly, so the grid shows the
		// list as it stands when bound.
		PurchaseAdapter adapter = new PurchaseAdapter(activity);
		purchaseLayout.gv_Purchase.setAdapter(adapter);
	}

	@Override
	public void onPressKeyBack(int type) {
		backHome();
	}

	public class PurchaseAdapter extends BaseAdapter {
		private Context context;

		public PurchaseAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return lsPurchase != null ? lsPurchase.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			// Returns the position itself, not the PaymentModel; code that needs the model must
			// index lsPurchase.
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LinearLayout holderView = null;
			// A recycled view already holds the button as child 0, so only new views build it.
			if (convertView == null) {
				holderView = new LinearLayout(context);
				holderView.setOrientation(LinearLayout.VERTICAL);
				holderView.setBackgroundColor(Color.TRANSPARENT);

				// add a button for title
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						VTCidStyle.dpToPixel(50, context));
				Button btnInPurchase = VTCidStyle.createButton(context,
						VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_BLUE);
				btnInPurchase.setLayoutParams(params);
				// Margins are set after setLayoutParams but on the same object, so the 5dp bottom
				// gap still applies.
				params.setMargins(0, 0, 0, VTCidStyle.dpToPixel(5, context));
				btnInPurchase.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				btnInPurchase.setTextColor(VTCidStyle.COLOR_BLACK);
				btnInPurchase.setBackgroundDrawable(ImageUtil.loadDrawableImage(
						"itempayment.png"));
				btnInPurchase.setTypeface(null, Typeface.ITALIC);

				holderView.addView(btnInPurchase);

			} else {
				holderView = (LinearLayout) convertView;
			}

			final PaymentModel paymentModel = lsPurchase.get(position);

			int moneyGame = paymentModel.getPointGame();
			double moneyPurchase = paymentModel.getPrice();
			String currency = paymentModel.getCurrency();
			String units = paymentModel.getUnits();
			// The double price is concatenated as is, so with currency "$" a price of 0.99 prints
			// "$0.99" and 1.0 prints "$1.0".
			String txtShow = "Mua " + Util.formatMoney(moneyGame, "")
					+ " " + units + " giá " + currency + (moneyPurchase);
			// A bonus of zero or less adds no bonus text.
			if (paymentModel.getBonusPointGame() > 0) {
				txtShow += " Tặng " + paymentModel.getBonusPointGame() + " "
						+ units;
			}
			((TextView) holderView.getChildAt(0)).setText(txtShow);

			((TextView) holderView.getChildAt(0))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The listener is replaced on every bind with this position's model,
							// so a recycled row never keeps the previous row's choice; the choice
							// reaches the next screen through the VTCid singleton.
							VTCid.getInstance().setPaymentModel(paymentModel);
							
							// Casting context to Activity needs the adapter built with an
							// Activity, as viewGridPurchase does.
							Intent intent = new Intent(context,
									VcoinPurchaseActivity.class);
							((Activity) context).startActivity(intent);
						}
					});
			return holderView;
		}

		public class ViewHolder {
			public TextView title;
		}
	}

	class getListIAP extends AsyncTask<String, Integer, String> {
		ProgressDialog dialogLoading = null;
		Activity activity;

		public getListIAP(Activity _activity, ProgressDialog _dialogLoading) {
			activity = _activity;
			dialogLoading = _dialogLoading;
		}

		@Override
		protected void onPreExecute() {
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null,
						"Xin vui lòng đợi trong giây lát", true);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread and returns the raw reply to the request string.
			Connect cnn = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);

			return cnn.sendData(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed before parsing, so the loading dialog closes whether or not the reply
			// parses.
			Util.dissMisDialog(dialogLoading);

			try {
				JSONObject jsonParent = new JSONObject(result);

				// Expects an object with a string itemName, used as the unit for every package,
				// and an array list whose entries carry amount, USD, VND, productId and bonus; a
				// missing key or wrong type throws JSONException and ends in the error toast.
				String unit = jsonParent.getString("itemName");

				JSONArray jsonArray = jsonParent.getJSONArray("list");

				if (lsPurchase == null) {
					lsPurchase = new ArrayList<PaymentModel>();
				} else {
					// Empties the existing list in place, keeping the same instance.
					lsPurchase.removeAll(lsPurchase);
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					PaymentModel paymentModel = new PaymentModel();
					paymentModel.setPointGame(jsonObject.getInt("amount"));
					paymentModel.setUnits(unit);
					paymentModel.setPrice(jsonObject.getDouble("USD"));
					paymentModel.setPriceVND(jsonObject.getInt("VND"));
					// The currency symbol is fixed to dollars, matching the price read from USD.
					paymentModel.setCurrency("$");
					paymentModel.setProductId(jsonObject.getString("productId"));
					paymentModel.setBonusPointGame(jsonObject.getInt("bonus"));
					lsPurchase.add(paymentModel);
				}

				viewGridPurchase();

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
