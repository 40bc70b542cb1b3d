/*
 * Shows the payment screen, choosing its content from VTCid.paymentmode: normal mode loads a list
 * of game-money packages from the server through Connect and shows them in a grid, telco-only mode
 * opens VcoinTelco, and GMO mode opens LoadedVcoin directly. init runs from onCreate and again
 * from each onResume, and picking a package swaps in the LoadedVcoin view. Static fields
 * (key_back, loadedVcoin, lsPayment, mobile) are shared with the sub-screens. key_back records
 * which sub-screen is showing, so onBackPressed can step back to the previous view or report a
 * cancel to the host's IVTCid and finish.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.mobileapptracker.MobileAppTracker;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.PaymentModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.enhance.EnhanceModel;
import com.pelleren.vtcid.lib.login.mobile.UpdateMobile;
import com.pelleren.vtcid.lib.payment.PaymentSDK;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.LoadedVcoin;
import com.pelleren.vtcid.lib.vcoin.PaymentLayout;
import com.pelleren.vtcid.lib.vcoin.telco.VcoinTelco;
import com.pelleren.vtcid.lib.vcoin.telco.VcoinTelcoByGmo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VTCPaymentActivity extends Activity implements OnCancelListener
{
	/**
	 * Reference to this instance so anonymous listeners and the async tasks can build views and
	 * swap content on it.
	 */
	private Activity activity;
	private GridView gridView;
	private PaymentLayout paymentLayout = null;
	/**
	 * Only set to false in the shown code, so the package-list request in init runs whenever the
	 * mode is normal.
	 */
	private boolean isBack = false;
	public final static int KEY_PAYMENT = 0;
	public final static int KEY_LOADVCOIN = 1;
	public final static int KEY_TELCO = 2;
	public final static int KEY_SMS = 3;
	public final static int KEY_PAY = 4;
	public final static int KEY_UPDATE_MOBILE = 5;
	public final static int KEY_TELCO_SUCCESS = 21;
	public final static int KEY_SMS_SUCCESS = 31;
	public final static int KEY_PAY_AUTHEN = 41;
	public final static int KEY_PAY_COMPLETE = 42;
	public final static int KEY_UPDATE_AUTHEN = 51;
	public final static int KEY_UPDATE_SUCCESS = 52;
	/**
	 * Static, so the value written by one screen is what the next back press reads, even across
	 * instances of this activity.
	 */
	public static int key_back = KEY_PAYMENT;

	private MobileAppTracker mobileAppTracker = null;

	public static LoadedVcoin loadedVcoin = null;

	public static boolean isLoad = false;

	public static UpdateMobile mobile = null;

	/**
	 * Static package list that stays between launches; when it is already filled, init can bind
	 * the grid at once without waiting for the server.
	 */
	public static List<PaymentModel> lsPayment = null;

	public static AppEventsLogger logger = null;

	public static PaymentSDK paymentSDK = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		isBack = false;

		// Without a connection the activity closes right away, and neither the tracker nor any
		// view is set up.
		if (!Util.isConnectingToInternet(this))
		{
			Toast.makeText(this, "Kiểm tra kết nối mạng", Toast.LENGTH_SHORT).show();
			finish();
		} else
		{
			initMobileAppTracker();
			init();
		}
	}

	/**
	 * init mobileAppTracker apo voi enhance
	 */
	private void initMobileAppTracker()
	{
		// The tracker is set up only when an EnhanceModel exists and both its advertiser id and
		// its conversion key are non-empty.
		EnhanceModel enhanceModel = VTCid.getInstance().getEnhanceModel();
		// Init enhanceSDK
		if (enhanceModel != null && enhanceModel.getAdvertiserId().length() > 0
				&& enhanceModel.getAdvertiserId().length() > 0 && enhanceModel.getConversionKey().length() > 0)
		{
			mobileAppTracker = MobileAppTracker.init(getApplicationContext(), enhanceModel.getAdvertiserId(),
					enhanceModel.getConversionKey());

			if (mobileAppTracker != null)
			{
				mobileAppTracker.setAndroidId(Secure.getString(getContentResolver(), Secure.ANDROID_ID));
				mobileAppTracker.setDeviceId(Util.getDeviceID(this));
				mobileAppTracker.setMacAddress(Util.getMacAddress(this));

				// The advertising id lookup blocks and may not run on the main thread, so it runs
				// on its own worker thread.
				Thread threadLoadData = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							AdvertisingIdClient.Info adInfo;
							adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
							// Set Advertiser's Google Play ad ID (required):
							mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(),
									adInfo.isLimitAdTrackingEnabled());
						} catch (Exception e)
						{
							// Any failure in the lookup, such as Play services being missing,
							// falls back to setting the Android id again.
							mobileAppTracker.setAndroidId(Secure.getString(getContentResolver(), Secure.ANDROID_ID));
						}
					}
				});
				threadLoadData.start();
			}
		}
	}

	/**
	 * Adapter over the static lsPayment; it reports 0 items while the list is null, so the grid
	 * can be bound before the list exists.
	 */
	public class PaymentAdapter extends BaseAdapter
	{
		private Context context;

		public PaymentAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount()
		{
			if (lsPayment != null)
			{
				return lsPayment.size();
			}
			return 0;
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position rather than the PaymentModel; click handlers read
			// lsPayment.get(position) directly.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout holderView;
			// A new cell with one TextView is built only when there is no recycled view; a
			// recycled cell is reused, and its first child is taken to be that TextView.
			if (convertView == null)
			{
				holderView = new LinearLayout(context);
				holderView.setOrientation(LinearLayout.VERTICAL);

				// title
				TextView tv = new TextView(context);
				tv.setPadding(VTCidStyle.dpToPixel(5, context), 0, VTCidStyle.dpToPixel(5, context), 0);
				tv.setTextColor(VTCidStyle.STYLE_TEXT_COLOR);
				tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, VTCidStyle
						.dpToPixel(45, activity)));
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(VTCidStyle.COLOR_WHITE);
				tv.setBackgroundColor(VTCidStyle.COLOR_BUTTON_BLUE);

				holderView.addView(tv);
			} else
			{
				holderView = (LinearLayout) convertView;
			}

			// The label reads "<formatted points> <currency> = <price> Vcoin". Since the price is
			// held as a double, a package priced 20 shows as "20.0 Vcoin".
			int moneyGame = lsPayment.get(position).getPointGame();
			double moneyVTC = lsPayment.get(position).getPrice();
			String nameMoneyGame = lsPayment.get(position).getDescription();

			((TextView) holderView.getChildAt(0)).setText(Util.formatMoney(moneyGame, "") + " " + nameMoneyGame + " = "
					+ moneyVTC + " Vcoin");

			return holderView;
		}

		public class ViewHolder
		{
			public TextView title;
		}
	}

	/**
	 * Runs from both onCreate and onResume, so it rebuilds the content view and re-registers the
	 * Facebook app events each time the activity comes to the front.
	 */
	public void init()
	{
		com.facebook.Settings.setAppVersion("CP " + VTCid.partnerId);
		// required Android context for the AppEventsLogger.activateApp
		AppEventsLogger.activateApp(this, VTCid.appIdFacebook);

		logger = AppEventsLogger.newLogger(this);

		// Starts the background load of the package list. The key_back value set here is
		// overwritten by the next block, since that block also runs in normal mode.
		if (!isBack && VTCid.paymentmode == VTCid.PAYMENT_MODE_NORMAL)
		{
			key_back = KEY_LOADVCOIN;

			final String params = VTCidRequest.getListMoneyGame(VTCid.partnerId, 24, "android", 1,
					VTCid.environment);

			new getListMoneyGame(activity, null).execute(params);
		}

		// In normal mode key_back ends as KEY_PAYMENT, so a back press on the grid cancels and
		// finishes.
		if (VTCid.paymentmode == VTCid.PAYMENT_MODE_NORMAL)
		{
			key_back = KEY_PAYMENT;
			if (paymentLayout == null)
			{
				paymentLayout = new PaymentLayout(activity);
			}

			setContentView(paymentLayout.layout);

			gridView = paymentLayout.gv_payment;
			if (lsPayment == null)
			{
				lsPayment = new ArrayList<PaymentModel>();
			}

			// The grid is bound here only when a list from an earlier load exists; otherwise
			// getListMoneyGame binds it once the server answers.
			if (lsPayment.size() > 0)
			{
				gridView.setAdapter(new PaymentAdapter(activity));
				gridView.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id)
					{
						// The chosen package is stored on the VTCid singleton before LoadedVcoin
						// is built, which lets that screen read the selection.
						VTCid.getInstance().setPaymentModel(lsPayment.get(position));
						loadedVcoin = new LoadedVcoin(activity);
						setContentView(loadedVcoin.getView());
					}
				});
			}
		}
		// mode nap qua the
		if (VTCid.paymentmode == VTCid.PAYMENT_MODE_ONLY_TELCO)
		{
			// Telco-only mode skips the package list and shows the card top-up screen, kept in
			// LoadedVcoin.telco so back presses from its success screen can return to it.
			key_back = KEY_TELCO;
			LoadedVcoin.telco = new VcoinTelco(activity);
			setContentView(LoadedVcoin.telco.getView());
		}

		if (VTCid.paymentmode == VTCid.PAYMENT_MODE_GMO)
		{
			// GMO mode goes straight to the Vcoin load screen. Its key_back makes a back press
			// cancel and finish.
			key_back = KEY_LOADVCOIN;
			loadedVcoin = new LoadedVcoin(activity);
			setContentView(loadedVcoin.getView());
		}
	}

	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// A session is measured on every resume, and only when the tracker was set up in onCreate.
		if (mobileAppTracker != null)
		{
			mobileAppTracker.setReferralSources(this);
			mobileAppTracker.measureSession();
		}
		init();
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only an OK result for request code 9011984 closes this activity; other results go to the
		// default handling.
		if (requestCode == 9011984)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				finish();
			}
		} else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		IVTCid iVTCid = VTCid.getInstance().getIVTCid();
		if (iVTCid != null)
		{
			// CANCEL_DIALOG with -1 reports to the host that payment was cancelled.
			iVTCid.requestResult(VTCid.CANCEL_DIALOG, -1, "");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed()
	{
		// Looked up up front because several cases below report CANCEL_DIALOG with -1 to the host
		// before finishing.
		IVTCid iVTCid = VTCid.getInstance().getIVTCid();

		// While a PaymentSDK instance is active, it handles the back key and the key_back state
		// machine is skipped.
		if (PaymentSDK.paymentSDK != null)
		{
			PaymentSDK.paymentSDK.keyBack();
		} else
		{
			// Each sub-screen maps to its parent. For example, KEY_PAY_COMPLETE goes back to
			// payAuthen, then KEY_PAY_AUTHEN goes to vtcPay, then KEY_PAY goes to loadedVcoin. A
			// case whose parent view is null leaves the screen unchanged.
			switch (key_back)
			{
				case KEY_PAYMENT:
					if (iVTCid != null)
					{
						iVTCid.requestResult(VTCid.CANCEL_DIALOG, -1, "");
					}
					finish();
					break;
				case KEY_LOADVCOIN:
					if (iVTCid != null)
					{
						iVTCid.requestResult(VTCid.CANCEL_DIALOG, -1, "");
					}
					finish();
					break;
				case KEY_TELCO:
					// In normal and GMO modes the telco screen was reached from LoadedVcoin, so
					// back returns there; in telco-only mode it is the first screen, so back
					// cancels.
					if (VTCid.paymentmode == VTCid.PAYMENT_MODE_NORMAL || VTCid.paymentmode == VTCid.PAYMENT_MODE_GMO)
					{
						if (loadedVcoin != null)
						{
							key_back = KEY_LOADVCOIN;
							setContentView(loadedVcoin.getView());
						}
						break;
					} else
					{
						if (iVTCid != null)
						{
							iVTCid.requestResult(VTCid.CANCEL_DIALOG, -1, "");
						}
						finish();
					}
					break;
				case KEY_SMS:
					if (loadedVcoin != null)
					{
						key_back = KEY_LOADVCOIN;
						setContentView(loadedVcoin.getView());
					}
					break;
				case KEY_PAY:
					if (loadedVcoin != null)
					{
						key_back = KEY_LOADVCOIN;
						setContentView(loadedVcoin.getView());
					}
					break;

				case KEY_TELCO_SUCCESS:
					if (LoadedVcoin.telco != null)
					{
						key_back = KEY_TELCO;
						setContentView(LoadedVcoin.telco.getView());
					}
					break;
				case KEY_SMS_SUCCESS:
					if (LoadedVcoin.sms != null)
					{
						key_back = KEY_SMS;
						setContentView(LoadedVcoin.sms.getView());
					}
					break;
				// When vtcPay is null this branch falls back to loadedVcoin without a null check.
				case KEY_PAY_AUTHEN:
					if (LoadedVcoin.vtcPay != null)
					{
						key_back = KEY_PAY;
						setContentView(LoadedVcoin.vtcPay.getView());
					} else
					{
						key_back = KEY_LOADVCOIN;
						setContentView(loadedVcoin.getView());
					}
					break;

				case KEY_PAY_COMPLETE:
					if (LoadedVcoin.payAuthen != null)
					{
						key_back = KEY_PAY_AUTHEN;
						setContentView(LoadedVcoin.payAuthen.getView());
					}
					break;

				case KEY_UPDATE_AUTHEN:
					if (mobile != null)
					{
						key_back = KEY_UPDATE_MOBILE;
						setContentView(mobile.getView());
					}
					break;

				// The mobile-update screen has no parent in this activity, so back finishes
				// without notifying the host.
				case KEY_UPDATE_MOBILE:
					finish();

					break;

				case KEY_UPDATE_SUCCESS:
					if (UpdateMobile.authen != null)
					{
						key_back = KEY_UPDATE_AUTHEN;
						setContentView(UpdateMobile.authen.getView());
					}

				default:
					break;
			}

		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The activity finishes whenever it is paused, so it never survives leaving the foreground
		// and the static fields are all that carry state to the next launch.
		finish();
	}

	class checkUpdatePhone extends AsyncTask<String, Integer, String>
	{
		Activity activity;
		ProgressDialog dialogLoading = null;

		public checkUpdatePhone(Activity activity, ProgressDialog dialogLoading)
		{
			this.activity = activity;
			this.dialogLoading = dialogLoading;
		}

		protected void onPreExecute()
		{
			if (dialogLoading == null)
			{
				dialogLoading = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
			}

		}

		@Override
		protected String doInBackground(String... request)
		{
			// Runs off the main thread; the raw response string is passed unchanged to
			// onPostExecute.
			Connect con = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);

			return con.sendData(request[0]);
		}

		protected void onPostExecute(String result)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(result);
				int response = jsonObject.getInt("@_ResponseStatus");
				if (response == 0)
				{
					if (VTCid.paymentmode == VTCid.PAYMENT_MODE_ONLY_TELCO)
					{
						Util.dissMisDialog(dialogLoading);
						key_back = KEY_TELCO;
						LoadedVcoin.telco = new VcoinTelco(activity);
						setContentView(LoadedVcoin.telco.getView());
					} else if (VTCid.paymentmode == VTCid.PAYMENT_MODE_GMO)
					{
						Util.dissMisDialog(dialogLoading);
						key_back = KEY_TELCO;
						VcoinTelcoByGmo telcoGmobile = new VcoinTelcoByGmo(activity);
						setContentView(telcoGmobile.getView());
					} else
					{
						key_back = KEY_LOADVCOIN;
						// When the package list is already loaded the dialog is dismissed here.
						// Otherwise the open dialog is handed to getListMoneyGame, which dismisses
						// it after its own request.
						boolean isLoadMoneyGame = false;
						if (lsPayment.size() != 0)
						{
							Util.dissMisDialog(dialogLoading);
							isLoadMoneyGame = true;
						}
						if (!isLoadMoneyGame)
						{
							final String params = VTCidRequest.getListMoneyGame(VTCid.partnerId, 24, "android", 1,
									VTCid.environment);
							new getListMoneyGame(activity, dialogLoading).execute(params);
						}
					}
				} else if (response < 0)
				{
					Util.dissMisDialog(dialogLoading);
					Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
				} else
				{
					// A positive status means the phone number must be updated first, so the
					// UpdateMobile screen replaces the current content.
					Util.dissMisDialog(dialogLoading);
					mobile = new UpdateMobile(activity, false);
					activity.setContentView(mobile.getView());
				}

			} catch (JSONException e)
			{
				Util.dissMisDialog(dialogLoading);
				e.printStackTrace();
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Loads the game-money packages from the server, refills the shared lsPayment, and binds the
	 * grid to it.
	 */
	class getListMoneyGame extends AsyncTask<String, Integer, String>
	{
		Activity activity;
		ProgressDialog dialogLoading = null;

		public getListMoneyGame(Activity activity, ProgressDialog dialogLoading)
		{
			this.activity = activity;
			this.dialogLoading = dialogLoading;
		}

		protected void onPreExecute()
		{
			if (dialogLoading == null)
			{
				dialogLoading = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
			}
		}

		@Override
		protected String doInBackground(String... request)
		{
			Connect con = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);

			return con.sendData(request[0]);
		}

		protected void onPostExecute(String result)
		{
			// The dialog is dismissed first, so it closes on success, parse failure and null
			// result alike.
			Util.dissMisDialog(dialogLoading);
			if (result != null)
			{
				// Unwraps an array sent as an escaped JSON string. For example,
				// "[{\"moneyGameValue\":1}]" inside quotes becomes [{"moneyGameValue":1}] once the
				// backslashes and the quotes around the brackets are removed.
				result = result.replace("\\", "");
				result = result.replace("\"[", "[");
				result = result.replace("]\"", "]");
			}

			try
			{
				JSONArray jsonArray = new JSONArray(result);
				// Removing the list from itself empties it, so a reload replaces the packages
				// rather than appending duplicates.
				VTCPaymentActivity.lsPayment.removeAll(VTCPaymentActivity.lsPayment);
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					PaymentModel paymentModel = new PaymentModel();
					paymentModel.setPointGame(jsonObject.getInt("moneyGameValue"));
					paymentModel.setDescription(jsonObject.getString("moneyGameCurrency"));
					paymentModel.setPrice(jsonObject.getInt("vcoinValue"));
					VTCPaymentActivity.lsPayment.add(paymentModel);
				}
				// The grid field comes from init in normal mode; the adapter and click listener
				// are set again after each reload so the grid shows the new list.
				gridView.setAdapter(new PaymentAdapter(activity));
				gridView.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id)
					{
						VTCid.getInstance().setPaymentModel(lsPayment.get(position));
						loadedVcoin = new LoadedVcoin(activity);
						setContentView(loadedVcoin.getView());
					}
				});

			} catch (JSONException e)
			{
				e.printStackTrace();
				Toast.makeText(activity, "Lỗi hệ thống", Toast.LENGTH_SHORT).show();
			}

		}
	}
}
