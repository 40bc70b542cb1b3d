/*
 * Drives the payment confirmation screen. The constructor fills in the balance and Vcoin amount,
 * then starts `getPriceVTCPay`. That task writes the returned price into the shared `PaymentModel`
 * as the purchase price and shows it as the order value. Each tap on the payment button compares
 * the balance with that purchase price. It then sends a payment request through `paymentByVTCPay`,
 * with an empty code first. When the response status is -90, the code-entry row appears, and the
 * next tap sends the typed code. A successful response reports the raw result through the `IVTCid`
 * callback and finishes the activity.
 */
package com.pelleren.vtcid.lib.vcoin.vtcpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.PaymentModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class VcoinVTCPayAuthen {
	private VcoinVTCPayAuthenLayout layoutVTCPayAuthen;
	private double totalBalance = 0;
	private int accountID = 0;

	/**
	 * `dialogIn` is the spinner left open by the previous screen. `getPriceVTCPay` reuses it and
	 * dismisses it when the price arrives.
	 */
	public VcoinVTCPayAuthen(final Context context, double totalBalance,
			int accountId, final ProgressDialog dialogIn) {
		VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_PAY_AUTHEN;
		layoutVTCPayAuthen = new VcoinVTCPayAuthenLayout(context);
		this.totalBalance = totalBalance;
		this.accountID = accountId;
		// so vtcpay
		layoutVTCPayAuthen.lblSoVTCPay.setText(Util.formatMoney(
				(long) getTotalBalance(), "Đồng"));
		// vcoin
		layoutVTCPayAuthen.lblSoVcoinLoaded.setText(Util.formatMoney((long) VTCid
				.getInstance().getPaymentModel().getPrice(), "Vcoin"));
		// The visibility of `layoutAuthen` is the only state that decides whether the button sends
		// an empty code or the typed one.
		layoutVTCPayAuthen.lblNote.setVisibility(View.GONE);
		layoutVTCPayAuthen.layoutAuthen.setVisibility(View.GONE);

		// click button authen
		layoutVTCPayAuthen.btnPayment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With no payment model, the tap does nothing.
				PaymentModel paymentModel = VTCid.getInstance()
						.getPaymentModel();
				if (paymentModel != null) {
					// This check uses whatever purchase price is stored at tap time. Before
					// `getPriceVTCPay` returns, that is the value the previous screen compared
					// against.
					if (getTotalBalance() < paymentModel.getPurchasePrice()) {
						VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_LOADVCOIN;
						((Activity) context).onBackPressed();
					} else {
						String request = "";
						// First attempt: the row is hidden, so the request carries an empty code
						// string.
						if (layoutVTCPayAuthen.layoutAuthen.getVisibility() == View.GONE) {
							request = VTCidRequest.paymentVcoinByVtcPay(
									VTCid.partnerId,
									18,
									"android",
									1,
									VTCid.getInstance().getAccount()
											.getAccountId(), getAccountID(),
									(int) paymentModel.getPrice(), "",
									VTCid.privateKey, VTCid.environment);
						} else {
							String keys = layoutVTCPayAuthen.txtAuthen.getText()
									.toString().trim();
							// Only whitespace counts as empty because of `trim()`. No request is
							// sent in that case.
							if (keys.equals("")) {
								Toast.makeText(context, "Bạn nhập sai mã bảo mật",
										Toast.LENGTH_LONG).show();
								return;
							}
							request = VTCidRequest.paymentVcoinByVtcPay(
									VTCid.partnerId,
									18,
									"android",
									1,
									VTCid.getInstance().getAccount()
											.getAccountId(), getAccountID(),
									(int) paymentModel.getPrice(), keys,
									VTCid.privateKey, VTCid.environment);
							Util.hideKeyboard((Activity) context);
						}
						// A new task is created on each tap, because an `AsyncTask` instance can
						// be executed only once.
						new paymentByVTCPay((Activity) context).execute(request);
					}
				}
			}
		});

		Util.hideKeyboard((Activity) context);
		// get price payment
		String requestGetPriceOrder = VTCidRequest.priceByVTCPay(VTCid.partnerId,
				17, "android",
				1, (int) VTCid.getInstance().getPaymentModel()
						.getPrice(), VTCid.privateKey, VTCid.environment);
		new getPriceVTCPay((Activity) context, dialogIn)
				.execute(requestGetPriceOrder);

	}

	public View getView() {
		return layoutVTCPayAuthen.layout;
	}

	public VcoinVTCPayAuthenLayout getLoginLayout() {
		return layoutVTCPayAuthen;
	}

	public double getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(double totalBalance) {
		this.totalBalance = totalBalance;
	}

	public int getAccountID() {
		return accountID;
	}

	public void setAccountID(int accountID) {
		this.accountID = accountID;
	}

	/**
	 * Fetches the order price. Its result changes both the label and the purchase price used by
	 * the button check.
	 */
	class getPriceVTCPay extends AsyncTask<String, Integer, String> {
		private Activity activity = null;
		private ProgressDialog dialogLoading = null;

		public getPriceVTCPay(Activity activity, ProgressDialog dialogIn) {
			this.activity = activity;
			this.dialogLoading = dialogIn;
		}

		@Override
		protected void onPreExecute() {
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null,
						"Xin vui lòng đợi trong giây lát", true);
			}
		}

		@Override
		protected String doInBackground(String... request) {
			Connect vtcNet = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false,
					VTCid.TIMEOUT);
			return vtcNet.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before parsing, so it closes on both success and failure.
			Util.dissMisDialog(dialogLoading);
			try {
				JSONObject jsonObject = new JSONObject(result);
				double _price = jsonObject.getDouble("@_Price");
				// Overwrites the purchase price in the shared `PaymentModel`. The button handler
				// reads this value on later taps.
				VTCid.getInstance().getPaymentModel().setPurchasePrice(_price);
				layoutVTCPayAuthen.lblOrderValue.setText(Util.formatMoney(
						(long) VTCid.getInstance().getPaymentModel()
								.getPurchasePrice(), "Đồng"));
				// For example, a balance of 80000 with a price of 100000 sets the error label. The
				// button stays active, and tapping it then sends the user back.
				if (getTotalBalance() < _price) {
					layoutVTCPayAuthen.lblMessageError
							.setText("Số dư Ví điện tử không đủ nạp Vcoin");
				}
			} catch (JSONException e) {
				// On a parse failure, the raw response text is shown instead of a fixed message.
				Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}

	class paymentByVTCPay extends AsyncTask<String, Integer, String> {
		private Activity activity = null;
		private ProgressDialog dialogLoading = null;

		public paymentByVTCPay(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			dialogLoading = ProgressDialog.show(activity, null,
					"Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected String doInBackground(String... request) {
			Connect vtcNet = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false,
					VTCid.TIMEOUT);
			return vtcNet.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			Util.dissMisDialog(dialogLoading);
			try {
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject.getInt("@_ResponseStatus");
				// On success, the callback receives `VTCid.PAYMENT`, -1 and the raw JSON before
				// the activity finishes.
				if (response >= 0) {
					if (VTCid.getInstance().getIVTCid() != null) {
						VTCid.getInstance()
								.getIVTCid()
								.requestResult(
										VTCid.PAYMENT,
										-1,
										result);
					}
					activity.finish();
				} else {
					switch (response) {
					case -111:
						Toast.makeText(activity,
								"OTP quá hạn hoặc không chính xác",
								Toast.LENGTH_LONG).show();
						break;
					case -1:
						Toast.makeText(activity,
								"Tài khoản chưa đăng kí OTP SMS",
								Toast.LENGTH_LONG).show();
						break;
					case -90:
						// Showing the note and code row makes the next tap take the typed-code
						// branch of the click handler.
						layoutVTCPayAuthen.lblNote.setVisibility(View.VISIBLE);
						layoutVTCPayAuthen.layoutAuthen
								.setVisibility(View.VISIBLE);
						Toast.makeText(activity, "Yêu cầu nhập OTP",
								Toast.LENGTH_LONG).show();
						break;
					default:
						Toast.makeText(activity, "Lỗi hệ thống",
								Toast.LENGTH_LONG).show();
						break;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_LONG).show();
			}
		}
	}
}
