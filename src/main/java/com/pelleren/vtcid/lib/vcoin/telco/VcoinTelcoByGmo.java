/*
 * Runs the same card entry screen as VcoinTelco but sends the card through the GMO request, which
 * carries the account's access token and the game token, and closes the activity on success
 * instead of showing a result screen. The constructor builds the layout, wires both the pay button
 * and the keyboard Done action to onClickLoadedVcoin, and checkShowCardVcoin sets the spinner and
 * the field length limits from the card type in PaymentModel. The reply uses lower-case keys; on a
 * positive responsecode the VTCid listener gets the raw JSON, the purchase goes to analytics and
 * the activity finishes.
 */
package com.pelleren.vtcid.lib.vcoin.telco;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.mobileapptracker.MATEvent;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;
import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class VcoinTelcoByGmo {

	private VcoinTelcoLayout layoutTelco;
	public static VcoinTelcoSuccess success = null;
	private Context context;
	private String [] typeVcoin = {"ID","PM"};
	/**
	 * 0 means a Vcoin card whose serial gets the spinner prefix, 1 a carrier card; set once by
	 * checkShowCardVcoin.
	 */
	private int isVcoin = 0;

	public VcoinTelcoByGmo(Context context) {
		this.context = context;
		VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_TELCO;
		layoutTelco = new VcoinTelcoLayout(context);
		ComboxAdapter vcoinType = new ComboxAdapter(context,this.typeVcoin);
		layoutTelco.spVcoinType.setAdapter(vcoinType);
		layoutTelco.btnPayment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onClickLoadedVcoin(arg0);
			}
		});
		layoutTelco.txtCardCode.setOnEditorActionListener(new DoneOnEditorActionListener());
		checkShowCardVcoin();
	}

	public View getView() {
		return layoutTelco.layout;
	}

	public VcoinTelcoLayout getLoginLayout() {
		return layoutTelco;
	}
	
	/**
	 * Returns false only for blank fields; with no logged-in account it sends nothing and still
	 * returns true.
	 */
	private boolean onClickLoadedVcoin(View v){
		boolean next = true;
		Util.hideKeyboard((Activity)context);
		if (layoutTelco.txtCardCode.getText().toString().trim().equals("") || layoutTelco.txtCardSeri.getText().toString().trim().equals("")) {
			new AlertDialog(context, "Bạn chưa nhập đầy đủ thông tin");
			next = false;
		} else if(VTCid.getInstance().getAccount() !=null) {
			AccountModel accountModel = VTCid.getInstance().getAccount();
			String userName = VTCid.getInstance().getAccount().getAccount();
			String szSeri = layoutTelco.txtCardSeri.getText().toString();
			// Example: spinner on ID and serial 123456789012 give ID123456789012.
			if(VcoinTelcoByGmo.this.isVcoin == 0){
				szSeri = layoutTelco.spVcoinType.getSelectedItem().toString() + szSeri;
			}
			// PaymentModel must already be set, since its card code is read without a null check.
			String param = VTCidRequest.telcoByGmo(VTCid.partnerId, 25, "android", 1, VTCid.environment, VTCid.getInstance().getPaymentModel().getCardCode(), layoutTelco.txtCardCode.getText().toString(), szSeri, userName, VTCid.accIdGmo ,VTCid.gameToken, accountModel.getAccessToken(), VTCid.privateKey);
			new vcoinByTelcoAsyn((Activity) context).execute(param);
		}
		return next;
	}
	
	private void checkShowCardVcoin(){
		// Reads the card code chosen before this screen opens; both spinner visibility and length
		// limits follow from it.
		String typeCard = VTCid.getInstance().getPaymentModel().getCardCode();
		if (typeCard.toLowerCase().contains("vcoin")) {
			layoutTelco.spVcoinType.setVisibility(View.VISIBLE);
			// setFilters replaces the layout's 15-character limit, so a Vcoin serial and code each
			// stop at 12 characters; the spinner prefix is added later and is not counted.
			layoutTelco.txtCardSeri.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
			layoutTelco.txtCardCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(12) });
			VcoinTelcoByGmo.this.isVcoin = 0;
		} else {
			VcoinTelcoByGmo.this.isVcoin = 1;
			layoutTelco.spVcoinType.setVisibility(View.GONE);
			// Carrier cards keep 15 characters, the same as the layout's default.
			layoutTelco.txtCardSeri.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
			layoutTelco.txtCardCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		}
	}

	class DoneOnEditorActionListener implements OnEditorActionListener {
	    @Override
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	        if (actionId == EditorInfo.IME_ACTION_DONE) {
	        	return onClickLoadedVcoin(v);
	        }
	        return false;
	    }
	}
	
	class vcoinByTelcoAsyn extends AsyncTask<String, Integer, String> {
		ProgressDialog dialogLoading = null;
		Activity activity;
		
		public vcoinByTelcoAsyn(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		protected String doInBackground(String... request) {
            Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
            return connect.sendData(request[0]);
		}
		
		@Override
		protected void onPreExecute() {
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			Util.dissMisDialog(dialogLoading);
			try {
				JSONObject jsonObject = new JSONObject(result);
				// Only a code above zero counts as success; zero or below just shows the
				// description.
				int response = jsonObject.getInt("responsecode");
				String des = jsonObject.getString("description");
				if (response>0) {
					if (VTCid.getInstance().getIVTCid() !=null) {
						VTCid.getInstance().getIVTCid().requestResult(VTCid.PAYMENT, -1, result);
						// Reads amount, vtctransid, partnertransid and paymenttype; a missing key
						// throws JSONException, which skips finish and shows the failure toast.
						sendTrakingFacebook(jsonObject.getInt("amount"), jsonObject.getString("vtctransid"), jsonObject.getString("partnertransid"), jsonObject.getString("paymenttype"));
					}
					((Activity) context).finish();
				}
				// Shown in both cases: after finish on success, and alone when the code is not
				// positive.
				Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "Giao dịch thất bại", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	
	/**
	 * Reports one purchase of amount in VND to up to three sinks: the activity's logger when set,
	 * a Google Analytics event with the payment type as action, and a MobileAppTracker event when
	 * an instance exists.
	 */
	void sendTrakingFacebook(int amount, String transid, String partnertransid, String paymenttype){
		Bundle parameters = new Bundle();
		parameters.putString("vtctransid", transid);
		parameters.putString("partnertransid", partnertransid);
		parameters.putString("paymenttype", paymenttype);
		if (VTCPaymentActivity.logger!=null) {
			VTCPaymentActivity.logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("VND"), parameters);
		}
		
		// setValue takes a long, so the int amount widens without loss.
		VTCid.tracker.send(new HitBuilders.EventBuilder()
		    .setCategory("Payment")
		    .setAction(paymenttype)
		    .setLabel("Tiền nạp")
		    .setValue(amount)
		    .build());
		
		MobileAppTracker mobileAppTracker = MobileAppTracker.getInstance();
		if (mobileAppTracker !=null) {
			ArrayList<MATEventItem> eventItems = new ArrayList<MATEventItem>();
			// One item named after the payment type, attached to the added_payment_info event with
			// the same revenue.
			MATEventItem itemPaymentType = new MATEventItem(paymenttype);
			eventItems.add(itemPaymentType);
			
			// onClickLoadedVcoin only sends when an account exists; the account is read again
			// here.
			AccountModel account = VTCid.getInstance().getAccount();
			mobileAppTracker.setUserId(account.getAccount());
			mobileAppTracker.setFacebookUserId(account.getIdFb());
			mobileAppTracker.setGoogleUserId(account.getIdFb());
			mobileAppTracker.setGender(account.getGender());
			
			mobileAppTracker.measureEvent((new MATEvent("added_payment_info")).withEventItems(eventItems)
					.withRevenue(amount)
	        		.withCurrencyCode("VND"));
		}
	}
}
