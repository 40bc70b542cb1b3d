/*
 * Builds the screen for loading game currency and wires each payment option on it either to a
 * network fetch or to another screen. The constructor creates the layout and attaches click
 * handlers, then shows only the options listed in the enhance model's payment-type string.
 * AsyncTasks fetch the telco card, in-app purchase and VTCPay data, parse the JSON reply on the UI
 * thread, fill static lists and then bind a grid whose adapters read those same static lists.
 * Because the lists are static, an instance built later sees a list that is already filled, and
 * its next tap toggles the grid instead of fetching again. Tapping a row stores its PaymentModel
 * on the VTCid singleton before the next screen opens.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.PaymentModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.purchase.VcoinPurchaseActivity;
import com.pelleren.vtcid.lib.vcoin.sms.VcoinSms;
import com.pelleren.vtcid.lib.vcoin.telco.VcoinTelco;
import com.pelleren.vtcid.lib.vcoin.telco.VcoinTelcoByGmo;
import com.pelleren.vtcid.lib.vcoin.vtcpay.VcoinVTCPay;
import com.pelleren.vtcid.lib.vcoin.vtcpay.VcoinVTCPayAuthen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadedVcoin {
	private LoadedVcoinLayout layoutLoaded;
	private Context context;
	/**
	 * Set each time the matching screen is opened; being static, one value is shared by every
	 * instance of this class.
	 */
	public static VcoinSms sms;
	public static VcoinTelco telco;
	public static VcoinVTCPay vtcPay = null;
	public static VcoinVTCPayAuthen payAuthen = null;
	/**
	 * Cached server lists: null or empty means not fetched yet, so the next tap on the matching
	 * button starts a fetch instead of toggling the grid. The adapters read these fields at draw
	 * time rather than keeping their own copy.
	 */
	public static ArrayList<PaymentModel> lsTelco = null;
	public static ArrayList<PaymentModel> lsPurchase = null;
	public static ArrayList<PaymentModel> lsPurchaseMonthCard = null;
	/**
	 * Progress dialog for the VTCPay flow, created in that click handler and passed from task to
	 * task, each of which either dismisses it or hands it on.
	 */
	private ProgressDialog dialogLoading = null;
	/**
	 * The layout must exist before listeners attach, and checkPaymentType runs last so its choices
	 * override the earlier hiding of the telco panel. Every handler casts the context to Activity,
	 * so the context passed in must be an Activity.
	 */
	public LoadedVcoin(final Context context) {
		VTCPaymentActivity.key_back = VTCPaymentActivity.KEY_LOADVCOIN;
		this.context = context;
		layoutLoaded = new LoadedVcoinLayout(context);
		layoutLoaded.lblSms.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				// A new SMS screen replaces the whole activity content on each tap, and the static
				// sms field then holds the latest one.
				sms = new VcoinSms(context);
				((Activity) context).setContentView(sms.getView());
			}
		});
		// Hidden at first; checkPaymentType below may show it again.
		layoutLoaded.layoutTelco.setVisibility(View.GONE);
		layoutLoaded.btnTelco.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Empty cache: fetch the card types, and the task fills lsTelco and binds the grid
				// itself. getAccount() is dereferenced here, so an account must already be set.
				if (lsTelco == null || lsTelco.size() <= 0) {
					String params = VTCidRequest.getInfoCard(VTCid.partnerId, 36,"android",1,VTCid.environment,VTCid.getInstance().getAccount().getAccountId());
					new getInfoCardAsyn((Activity)context).execute(params);
				} else {
					// Cached list: the tap toggles the telco panel, and opening it closes the
					// purchase panel so that only one list shows at a time.
					if (layoutLoaded.layoutTelco.getVisibility() == View.GONE) {
						layoutLoaded.layoutTelco.setVisibility(View.VISIBLE);
						layoutLoaded.layoutPurchase.setVisibility(View.GONE);
					} else {
						layoutLoaded.layoutTelco.setVisibility(View.GONE);
					}
					
					// This binds the adapter only while the grid has no child views, and in that
					// case it also forces the telco panel open, overriding the toggle just made.
					viewGridTelco();
				}
			}
		});
		layoutLoaded.btnInPurchase.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Month-card mode skips the server and builds a one-entry list from fixed values
				// on every tap, replacing any list that getListIAP set.
				if(VTCid.payment_type==VTCid.PAYMENT_TYPE_MONTHCARD){
					PaymentModel temp=new PaymentModel();
					temp.setPointGame(300);
					temp.setUnits("KNB");
					temp.setPrice(9.99);
					temp.setPriceVND(220000);
					temp.setCurrency("$");
					temp.setProductId("com.vtcmobilejsc.android.thkd999");
					
					lsPurchaseMonthCard = new ArrayList<PaymentModel>();
					lsPurchaseMonthCard.add(temp);
					if (layoutLoaded.layoutPurchase.getVisibility() == View.GONE) {
						layoutLoaded.layoutPurchase.setVisibility(View.VISIBLE);
						layoutLoaded.layoutTelco.setVisibility(View.GONE);
					} else {
						layoutLoaded.layoutPurchase.setVisibility(View.GONE);
					}
					viewGridPurchase();
				}else{
					// Other modes fetch the purchase list once; getListIAP shows its own dialog
					// because none is passed in, then fills lsPurchase and binds the grid.
					if (lsPurchase == null || lsPurchase.size() <= 0) {
						String params = VTCidRequest.getMoneyIAP();
						new getListIAP((Activity) context,null).execute(params);
					} else {
						if (layoutLoaded.layoutPurchase.getVisibility() == View.GONE) {
							layoutLoaded.layoutPurchase.setVisibility(View.VISIBLE);
							layoutLoaded.layoutTelco.setVisibility(View.GONE);
						} else {
							layoutLoaded.layoutPurchase.setVisibility(View.GONE);
						}
						
						viewGridPurchase();
					}
				}
			}
		});
		layoutLoaded.btnVTCPay.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Nothing happens without an account, since the request is built from its id.
				if (VTCid.getInstance().getAccount() != null) {
					// Passed to checkChannelPay so that task's onPreExecute does not open a second
					// dialog.
					dialogLoading = ProgressDialog.show(context, null,"Xin vui lòng đợi trong giây lát",true);
    	            String params = VTCidRequest.getChanelPay(VTCid.partnerId, 15,"android",1,VTCid.getInstance().getAccount().getAccountId(),VTCid.privateKey,VTCid.environment);	
                    new checkChannelPay((Activity)context,dialogLoading).execute(params);
				}
			}
		});
		checkPaymentType();
	}

	/**
	 * The adapter is set only while the grid has no child views; later calls do nothing and leave
	 * the visibility the caller chose. Callers run this only after lsTelco holds entries, which
	 * TelcoAdapter.getCount needs because it has no null check.
	 */
	private void viewGridTelco() {
		if (layoutLoaded.gv_Telco.getChildCount() <= 0) {
			TelcoAdapter adapter = new TelcoAdapter(context);
			layoutLoaded.gv_Telco.setAdapter(adapter);
			layoutLoaded.layoutTelco.setVisibility(View.VISIBLE);
			layoutLoaded.layoutPurchase.setVisibility(View.GONE);
		}
	}

	/**
	 * Same one-time binding as viewGridTelco. The adapter is picked from payment_type at bind
	 * time, so a later change of payment_type does not swap it while the grid has children.
	 */
	private void viewGridPurchase() {
		if (layoutLoaded.gv_Purchase.getChildCount() <= 0) {
			if(VTCid.payment_type==VTCid.PAYMENT_TYPE_MONTHCARD){
				PurchaseMonthCardAdapter mcAdapter= new PurchaseMonthCardAdapter(context);
				layoutLoaded.gv_Purchase.setAdapter(mcAdapter);
			}else{
				PurchaseAdapter adapter = new PurchaseAdapter(context);
				layoutLoaded.gv_Purchase.setAdapter(adapter);
			}
			layoutLoaded.layoutTelco.setVisibility(View.GONE);
			layoutLoaded.layoutPurchase.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides every payment option, then shows only those named in the semicolon-separated
	 * payment-type string. Example: "1;6" shows the telco button and panel for "1" and the
	 * purchase button and panel for "6"; neither "8" nor "9" is present, so lblMethod is hidden as
	 * well. With no enhance model the array stays empty and every option stays hidden.
	 */
	private void checkPaymentType() {
		boolean checkSMS = false;
		boolean checkPhone = false;
		String[] arr = new String[0];
		layoutLoaded.btnTelco.setVisibility(View.GONE);
		layoutLoaded.layoutTelco.setVisibility(View.GONE);

		layoutLoaded.btnVTCPay.setVisibility(View.GONE);
		layoutLoaded.btnBank.setVisibility(View.GONE);
		layoutLoaded.btnVisaMasterPaypal.setVisibility(View.GONE);

		layoutLoaded.layoutSMS.setVisibility(View.GONE);
		layoutLoaded.layoutPhone.setVisibility(View.GONE);

		layoutLoaded.btnInPurchase.setVisibility(View.GONE);
		layoutLoaded.layoutPurchase.setVisibility(View.GONE);

		if (VTCid.getInstance().getEnhanceModel() != null) {
			arr = VTCid.getInstance().getEnhanceModel().getPaymentType().split(";");
			
		}
		// Matching ignores case but needs the whole entry, so an entry with a space such as " 1"
		// matches nothing.
		for (int i = 0; i < arr.length; i++) {
			// This test stands outside the else-if chain below, so an entry of "1" is also checked
			// against that chain, where it matches nothing; "1" and "11" therefore end the same
			// way.
			if (arr[i].equalsIgnoreCase("1")) {
				layoutLoaded.btnTelco.setVisibility(View.VISIBLE);
				layoutLoaded.layoutTelco.setVisibility(View.VISIBLE);
			}if (arr[i].equalsIgnoreCase("11")) {
				layoutLoaded.btnTelco.setVisibility(View.VISIBLE);
				layoutLoaded.layoutTelco.setVisibility(View.VISIBLE);
			} else if (arr[i].equalsIgnoreCase("3")) {
				layoutLoaded.btnVTCPay.setVisibility(View.VISIBLE);
			} else if (arr[i].equalsIgnoreCase("4")) {
				layoutLoaded.btnBank.setVisibility(View.VISIBLE);
			} else if (arr[i].equalsIgnoreCase("5")) {
				layoutLoaded.btnVisaMasterPaypal.setVisibility(View.VISIBLE);
			} else if (arr[i].equalsIgnoreCase("6")) {
				layoutLoaded.btnInPurchase.setVisibility(View.VISIBLE);
				layoutLoaded.layoutPurchase.setVisibility(View.VISIBLE);
			} else if (arr[i].equalsIgnoreCase("8")) {
				checkSMS = true;
				layoutLoaded.layoutSMS.setVisibility(View.VISIBLE);
			} else if (arr[i].equalsIgnoreCase("9")) {
				checkPhone = true;
				layoutLoaded.layoutPhone.setVisibility(View.VISIBLE);
			}else if (arr[i].equalsIgnoreCase("10")) {
				// Unlike "1" and "11", "10" shows only the button, and the telco panel stays
				// hidden until the button is tapped.
				layoutLoaded.btnTelco.setVisibility(View.VISIBLE);
			}
		}
		// The method label stays only when an SMS or a phone option is present.
		if(!checkPhone && !checkSMS)
			layoutLoaded.lblMethod.setVisibility(View.GONE);
	}

	public View getView() {
		return layoutLoaded.layout;
	}

	public LoadedVcoinLayout getLoginLayout() {
		return layoutLoaded;
	}

	/**
	 * Grid adapter over the static lsPurchaseMonthCard, which it reads on every call, so the rows
	 * follow whatever list the field holds when the grid next asks. A null list counts as zero
	 * rows.
	 */
	public class PurchaseMonthCardAdapter extends BaseAdapter {
		private Context context;
		

		public PurchaseMonthCardAdapter(Context c) {
			context = c;
			
		}

		public int getCount() {
			return lsPurchaseMonthCard != null ? lsPurchaseMonthCard.size() : 0;
		}

		/**
		 * Returns the position, not the PaymentModel; getView takes the model from the list
		 * itself.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A row is built once as a vertical LinearLayout holding one button at child 0. Its text
		 * and listener are set again on every call, because a recycled row may now stand for
		 * another position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout holderView = null;
			if (convertView == null) {
				holderView = new LinearLayout(context);
				holderView.setOrientation(LinearLayout.VERTICAL);

				LayoutParams lay = new LayoutParams(LayoutParams.FILL_PARENT,
						VTCidStyle.dpToPixel(40, context));
				Button btnInPurchase = VTCidStyle.createButton(context,
						VTCidStyle.COLOR_BUTTON_BLUE,
						VTCidStyle.COLOR_BLUE);

				btnInPurchase.setLayoutParams(lay);
				btnInPurchase.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				btnInPurchase.setBackgroundDrawable(ImageUtil.loadDrawableImage("yellow2.png"));
				btnInPurchase.setTypeface(null, Typeface.ITALIC);
				holderView.addView(btnInPurchase);
			} else {
				holderView = (LinearLayout) convertView;
			}
			final PaymentModel paymentModel = lsPurchaseMonthCard.get(position);
			int moneyGame = paymentModel.getPointGame();
			double moneyVTC = paymentModel.getPrice();
			String currency = paymentModel.getCurrency();
			String units=paymentModel.getUnits();
			// Example with the fixed month-card entry: 300 points, units KNB, currency $ and price
			// 9.99 give "Mua " followed by the formatted 300 and then " KNB giá $9.99". The "
			// Tặng" part is appended only when the bonus is above zero.
			String txtShow = "Mua " + Util.formatMoney(moneyGame, "") +" " + units +" giá "+ currency
					+ moneyVTC ;
			if(paymentModel.getBonusPointGame()>0)
				txtShow += " Tặng " + paymentModel.getBonusPointGame()+ " "+units;
			((TextView) holderView.getChildAt(0)).setText(txtShow);
			((TextView) holderView.getChildAt(0))
					.setOnClickListener(new OnClickListener() {
						// The chosen model goes on the VTCid singleton before the purchase
						// activity starts, because the intent itself carries no extras.
						public void onClick(View v) {
							VTCid.getInstance().setPaymentModel(paymentModel);
							Intent intent = new Intent(context,VcoinPurchaseActivity.class);
							((Activity) context).startActivity(intent);
						}
					});
			return holderView;
		}

		public class ViewHolder {
			public TextView title;
		}
	}
	
	/**
	 * Same row layout, label and click flow as PurchaseMonthCardAdapter, but it reads lsPurchase;
	 * a null list again counts as zero rows.
	 */
	public class PurchaseAdapter extends BaseAdapter {
		private Context context;
		

		public PurchaseAdapter(Context c) {
			context = c;
			
		}

		public int getCount() {
			return lsPurchase != null ? lsPurchase.size() : 0;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout holderView = null;
			if (convertView == null) {
				holderView = new LinearLayout(context);
				holderView.setOrientation(LinearLayout.VERTICAL);

				LayoutParams lay = new LayoutParams(LayoutParams.FILL_PARENT,
						VTCidStyle.dpToPixel(40, context));
					Button btnInPurchase = VTCidStyle.createButton(context,
								VTCidStyle.COLOR_BUTTON_BLUE,
								VTCidStyle.COLOR_BLUE);

					btnInPurchase.setLayoutParams(lay);
					btnInPurchase.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					btnInPurchase.setBackgroundDrawable(ImageUtil.loadDrawableImage("yellow2.png"));
					btnInPurchase.setTypeface(null, Typeface.ITALIC);
					holderView.addView(btnInPurchase);
				
			} else {
				holderView = (LinearLayout) convertView;
			}
			final PaymentModel paymentModel = lsPurchase.get(position);
			int moneyGame = paymentModel.getPointGame();
			double moneyVTC = paymentModel.getPrice();
			String currency = paymentModel.getCurrency();
			String units=paymentModel.getUnits();
			// The price here is the server's USD value, and the currency is always "$" because
			// getListIAP sets it.
			String txtShow = "Mua " + Util.formatMoney(moneyGame, "") +" " + units +" giá "+ currency
					+ moneyVTC ;
			if(paymentModel.getBonusPointGame()>0)
				txtShow += " Tặng " + paymentModel.getBonusPointGame()+ " "+units;
			((TextView) holderView.getChildAt(0)).setText(txtShow);
			((TextView) holderView.getChildAt(0))
					.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							VTCid.getInstance().setPaymentModel(paymentModel);
							Intent intent = new Intent(context,VcoinPurchaseActivity.class);
							((Activity) context).startActivity(intent);
						}
					});
			return holderView;
		}

		public class ViewHolder {
			public TextView title;
		}
	}

	/**
	 * Rows show only the card name and are 45dp tall. getCount assumes lsTelco is non-null, which
	 * holds because viewGridTelco runs only after the list is filled.
	 */
	public class TelcoAdapter extends BaseAdapter {
		private Context context;
		

		public TelcoAdapter(Context c) {
			context = c;
			
		}

		public int getCount() {
			return lsTelco.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout holderView = null;
			if (convertView == null) {
				holderView = new LinearLayout(context);
				holderView.setOrientation(LinearLayout.VERTICAL);

				LayoutParams lay = new LayoutParams(LayoutParams.FILL_PARENT,
						VTCidStyle.dpToPixel(45, context));
				
				Button btnInPurchase = VTCidStyle.createButton(context,
									VTCidStyle.COLOR_BUTTON_BLUE,
									VTCidStyle.COLOR_BLUE);
					btnInPurchase.setLayoutParams(lay);
					btnInPurchase.setGravity(Gravity.CENTER_VERTICAL
							| Gravity.LEFT);
					btnInPurchase.setBackgroundDrawable(ImageUtil.loadDrawableImage("yellow2.png"));
					btnInPurchase.setTypeface(null, Typeface.ITALIC);
					holderView.addView(btnInPurchase);
				
			} else {
				holderView = (LinearLayout) convertView;
			}
			final PaymentModel paymentModel = lsTelco.get(position);
			((TextView) holderView.getChildAt(0)).setText(paymentModel
					.getCardName());
			((TextView) holderView.getChildAt(0))
					.setOnClickListener(new OnClickListener() {
						// Stores the chosen card on VTCid, then replaces the whole activity
						// content with the GMO card screen or the standard one, depending on
						// VTCid.paymentmode. Only the standard screen is kept in the static telco
						// field.
						public void onClick(View v) {
							VTCid.getInstance().setPaymentModel(paymentModel);
							if (VTCid.paymentmode == VTCid.PAYMENT_MODE_GMO) {
								VcoinTelcoByGmo telcoByGmo = new VcoinTelcoByGmo(context);
								((Activity) context).setContentView(telcoByGmo.getView());
							} else {
								telco = new VcoinTelco(context);
								((Activity) context).setContentView(telco.getView());
							}
						}
					});
			return holderView;
		}

		public class ViewHolder {
			public TextView title;
		}
	}

	/**
	 * Fetches the card list: Connect sends the request off the UI thread, and the reply, a JSON
	 * array of objects with name and code, is parsed back on the UI thread.
	 */
	class getInfoCardAsyn extends AsyncTask<String, Integer, String> {
		Activity activity;
		ProgressDialog dialogLoading = null;
		public getInfoCardAsyn(Activity a) {
			activity = a;
		}

		@Override
		protected String doInBackground(String... request) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPreExecute() {
			
			// The constructor takes no dialog, so this field is always null here and each run
			// shows its own dialog.
			if(dialogLoading==null){
				dialogLoading=ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát",true);
			}
			
		}

		protected void onPostExecute(String result) {
			// Dismissed before parsing, so the dialog closes on both success and JSON failure.
			Util.dissMisDialog(dialogLoading);
			try {
				JSONArray jsonArray = new JSONArray(result);
				if(lsTelco==null)
					lsTelco = new ArrayList<PaymentModel>();
				else{
					// Removing the list from itself empties the shared list in place.
					lsTelco.removeAll(lsTelco);
				}
				// If parsing fails partway, the entries already added stay in lsTelco and the grid
				// is not bound; the next tap then finds a non-empty list and just toggles and
				// binds it.
				for (int i = 0; i < jsonArray.length(); i++) {
					PaymentModel paymentModel = new PaymentModel();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					paymentModel.setCardName(jsonObject.getString("name"));
					paymentModel.setCardCode(jsonObject.getString("code"));
					lsTelco.add(paymentModel);
				}
				viewGridTelco();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity,
						"Lấy thông tin danh sách thẻ thất bại",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Fetches the in-app purchase list. The reply is a JSON object whose itemName becomes the
	 * units of every entry, and whose list array gives amount, USD, VND, productId and bonus for
	 * each entry.
	 */
	class getListIAP extends AsyncTask<String, Integer, String> {
		Activity activity;
		
		ProgressDialog dialogLoading = null;
		public getListIAP(Activity a,ProgressDialog dlg) {
			activity = a;
			dialogLoading=dlg;
		}

		@Override
		protected String doInBackground(String... request) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,
					VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPreExecute() {
			// Null when started from the purchase button, which passes no dialog, so a new one is
			// shown here.
			if(dialogLoading==null){
				dialogLoading=ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát",true);
			}
		}

		protected void onPostExecute(String result) {
			// Closed first, so it also goes away when parsing fails.
			Util.dissMisDialog(dialogLoading);
			try {
				JSONObject jsonParent = new JSONObject(result);
				
				String unit = jsonParent.getString("itemName");
				JSONArray jsonArray = jsonParent.getJSONArray("list");
				if(lsPurchase==null)
					lsPurchase = new ArrayList<PaymentModel>();
				else{
					lsPurchase.removeAll(lsPurchase);
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					PaymentModel paymentModel = new PaymentModel();
					paymentModel.setPointGame(jsonObject.getInt("amount"));
					paymentModel.setUnits(unit);
					paymentModel.setPrice(jsonObject.getDouble("USD"));
					paymentModel.setPriceVND(jsonObject.getInt("VND"));
					paymentModel.setCurrency("$");
					paymentModel.setProductId(jsonObject.getString("productId"));
					paymentModel.setBonusPointGame(jsonObject.getInt("bonus"));
					// An entry whose product id contains this fixed substring also becomes the
					// sole month-card entry, replacing lsPurchaseMonthCard. Each match builds a
					// new list, so if several match, the last one wins.
					if(paymentModel.getProductId().contains("com.vtcmobilejsc.thkd999")){
						lsPurchaseMonthCard = new ArrayList<PaymentModel>();
						lsPurchaseMonthCard.add(paymentModel);
					}
					lsPurchase.add(paymentModel);
				}
				// Binds the purchase grid with the adapter that payment_type selects. On a JSON
				// error a generic toast shows instead and the grid stays unbound.
				viewGridPurchase();
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(activity,"Lỗi hệ thống",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Looks up which payment systems the account is linked to and chooses the VTCPay screen from
	 * the reply. The reply is a JSON object whose "#result-set-1" array holds rows with
	 * AssociateSystem, AssociateAccountID and AssociateAccount.
	 */
	class checkChannelPay extends AsyncTask<String, Integer, String> {
		Activity activity;
		ProgressDialog dialogLoading = null;

		public checkChannelPay(Activity a,ProgressDialog dialog) {
			activity = a;
			dialogLoading = dialog;
		}
		@Override
		protected void onPreExecute() {
			if(dialogLoading==null){
				dialogLoading=ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát",true);
			}
		}
		@Override
		protected String doInBackground(String... request) {
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST,VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			return connect.sendData(request[0]);
		}

		@Override
        protected void onPostExecute(String result) {
            try {
            	
                JSONObject jsonParent = new JSONObject(result);
                JSONArray jsonArray = jsonParent.getJSONArray("#result-set-1");	                
                boolean linked = false;
                // An empty set opens the plain VTCPay screen and closes the dialog.
                if(jsonArray.length() == 0)
		        {
		        	vtcPay = new VcoinVTCPay(activity);
                    activity.setContentView(vtcPay.getView());
                    Util.dissMisDialog(dialogLoading);

		        }
				  for (int i = 0; i < jsonArray.length(); i++) {	
					  JSONObject jsonObject = jsonArray.getJSONObject(i);
					  // Only rows with AssociateSystem 1 count. A positive AssociateAccountID
					  // starts a balance lookup, while zero or less opens the plain screen and
					  // closes the dialog.
					  if(jsonObject.getInt("AssociateSystem") == 1){
							 linked = true;
							 int accountPayId = jsonObject.getInt("AssociateAccountID");
							 if(accountPayId > 0)
							 {
								  String params = VTCidRequest.getInfoPay(VTCid.partnerId, 16,"android",1,jsonObject.getString("AssociateAccount"),"",VTCid.privateKey,VTCid.environment);
								  // The dialog is handed to getInfoPay and stays open, so it is
								  // not dismissed on this path.
								  new getInfoPay(activity,accountPayId,dialogLoading).execute(params);
	                              Util.hideKeyboard(activity);
							 }else{
						        	vtcPay = new VcoinVTCPay(activity);
				                    activity.setContentView(vtcPay.getView());
				                    Util.dissMisDialog(dialogLoading);
                                }
							 
						 }
				 }
				  // Rows of other systems only: the plain screen, as for an empty set.
				  if(jsonArray.length() > 0 && !linked)
				  {
					  vtcPay = new VcoinVTCPay(activity);
					  activity.setContentView(vtcPay.getView());
					  Util.dissMisDialog(dialogLoading);
				  }
				  
            } catch (JSONException e) {
            	// On a parse error only the dialog closes, and the current screen stays as it is.
            	Util.dissMisDialog(dialogLoading);
                e.printStackTrace();
            }
            
        }
	}
	
	class getInfoPay extends AsyncTask<String, Integer, String>
    {
        Activity activity;
        ProgressDialog dialogLoading = null;
        /**
         * The AssociateAccountID that checkChannelPay found; it is always positive on the path
         * that starts this task.
         */
        int accountId = 0;
        public getInfoPay(Activity a,int id,ProgressDialog dialog)
        {
                activity = a;                 
                accountId = id;
                dialogLoading = dialog;
        }
        @Override
        protected void onPreExecute()  
        {
        	if(dialogLoading==null){
        		dialogLoading=ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát",true);
        	}
        }                
        @Override
        protected String doInBackground(String... request)
        {                                 
                Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
                return connect.sendData(request[0]);
        }

        @Override
        protected void onPostExecute(String result) 
        {
            try
            {
                JSONObject jsonObject = new JSONObject(result);
                double blance = jsonObject.getDouble("@_Balance");
                AccountModel accountModel = VTCid.getInstance().getAccount();
                
                // The screen opens only when VTCid holds an account; without one the task ends
                // here.
                if (accountModel != null) {                	
                    payAuthen = new VcoinVTCPayAuthen(activity, blance,accountId,dialogLoading);	                    
                    activity.setContentView(payAuthen.getView());                    	
                }                                 
            } catch (JSONException e)
            {            	
            	// The dialog is closed only on failure, since on success it was passed to the new
            	// screen.
            	Util.dissMisDialog(dialogLoading);
                e.printStackTrace();
            }            
	    }
    }
}
