/*
 * Builds the card top-up screen and sends the entered card to the payment server. The constructor
 * creates a VcoinTelcoLayout, fills the prefix spinner with ID and PM, and wires the pay button
 * and the keyboard Done action to one submit method. checkShowCardVcoin reads the card type from
 * the shared PaymentModel, which decides between the Vcoin request and the carrier request. The
 * request string is sent on an AsyncTask; a non-negative ResponseStatus replaces the activity's
 * content with a VcoinTelcoSuccess screen, and any other status toasts the server's Description.
 */
package com.pelleren.vtcid.lib.vcoin.telco;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.PaymentModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class VcoinTelco {

	private VcoinTelcoLayout layoutTelco;
	/**
	 * Static, so it is shared across instances; it holds the last success screen built by
	 * onPostExecute, or null until a payment here succeeds.
	 */
	public static VcoinTelcoSuccess success = null;
	private Context context;
	private String [] typeVcoin = {"ID","PM"};
	/**
	 * 0 selects the Vcoin request and 1 the carrier request; only checkShowCardVcoin sets it,
	 * during construction.
	 */
	private int isVcoin = 0;

	public VcoinTelco(Context context) {
		this.context = context;
		// Tells the payment activity which screen is on top, so its back key can act on it;
		// VcoinTelcoSuccess switches it to KEY_TELCO_SUCCESS.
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
		// Runs last because it shows or hides the spinner that the layout has just built.
		checkShowCardVcoin();
	}

	public View getView() {
		return layoutTelco.layout;
	}

	public VcoinTelcoLayout getLoginLayout() {
		return layoutTelco;
	}
	
	/**
	 * Returns false only when a field is blank, so the Done listener reports that action as not
	 * handled; once a request is started it returns true.
	 */
	private boolean onClickLoadedVcoin(View v){
		boolean next = true;
		Util.hideKeyboard((Activity)context);
		// Trimmed text is checked, so spaces alone count as empty, but the untrimmed text is what
		// gets sent.
		if (layoutTelco.txtCardCode.getText().toString().trim().equals("") || layoutTelco.txtCardSeri.getText().toString().trim().equals("")) {
			new AlertDialog(context, "Bạn chưa nhập đầy đủ thông tin");
			next = false;
		} else{
			// Stays empty when no account is logged in, and the request is still sent with it.
			String userName = "";
			if (VTCid.getInstance().getAccount() !=null) {
				userName = VTCid.getInstance().getAccount().getAccount();
			}
			String param = "";
			if (isVcoin == 0) {
				String szVcoinType = layoutTelco.spVcoinType.getSelectedItem().toString();
				// Example: spinner on PM and serial 123456789012 give the serial argument
				// PM123456789012.
				param = VTCidRequest.vcoinByVtc(VTCid.partnerId, 12, "android", 1, userName, szVcoinType+layoutTelco.txtCardSeri.getText().toString(), layoutTelco.txtCardCode.getText().toString(), VTCid.privateKey, VTCid.environment);
			} else {
				// isVcoin is 1 only when PaymentModel and its card code were non-null, so this
				// card code is available here.
				param = VTCidRequest.vcoinByTelco(VTCid.partnerId, 13, "android", 1, userName, VTCid.getInstance().getPaymentModel().getCardCode(), layoutTelco.txtCardSeri.getText().toString(), layoutTelco.txtCardCode.getText().toString(), VTCid.privateKey, VTCid.environment);
			}
			new vcoinByTelcoAsyn((Activity) context).execute(param);
		}
		return next;
	}
	
	//check show spinner va nha mang
	private void checkShowCardVcoin(){
		// No card type is picked when paymentOnlyTelco opens this screen first: then it is a Vcoin card.
		PaymentModel paymentModel = VTCid.getInstance().getPaymentModel();
		String typeCard = paymentModel == null || paymentModel.getCardCode() == null ? "vcoin" : paymentModel.getCardCode();
		if (typeCard.toLowerCase().contains("vcoin")) {
			layoutTelco.spVcoinType.setVisibility(View.VISIBLE);
			this.isVcoin = 0;
		} else {
			this.isVcoin = 1;
			layoutTelco.spVcoinType.setVisibility(View.GONE);
		}
		layoutTelco.txtCardCode.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(54, context)));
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
			// Each task instance runs once, so one dialog is created per request.
			if (dialogLoading == null) {
				dialogLoading = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Dismissed before parsing, so the dialog closes on every outcome, bad JSON included.
			Util.dissMisDialog(dialogLoading);
			try {
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject.getInt("ResponseStatus");
				String des = jsonObject.getString("Description");
				// Zero counts as success here, while the GMO flow needs a code above zero.
				if (response>=0) {
					// The raw response is handed on so the success screen's button can pass it to
					// the listener.
					success = new VcoinTelcoSuccess(context,des,result);
					((Activity) context).setContentView(success.getView());
				} else {
					Toast.makeText(activity, des, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity, "Giao dịch thất bại", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
