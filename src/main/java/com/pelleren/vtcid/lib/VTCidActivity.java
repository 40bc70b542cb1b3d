/*
 * Runs the account login screen: onCreate sets up ad and install tracking, then init either shows
 * a native Login view or loads a web login page, chosen by VTCid.mode and the enhance model's
 * login type. In web mode each finished page URL is scanned for a login code. A match starts a
 * chain of requests (access token, then user info, then payment link) that requestResult advances
 * step by step before reporting LOGIN to the registered IVTCid and finishing. Back navigation
 * depends on the static curPage, which onBackPressed maps to the previous screen.
 */
package com.pelleren.vtcid.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.SessionDefaultAudience;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.mobileapptracker.MobileAppTracker;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.enhance.EnhanceModel;
import com.pelleren.vtcid.lib.enhance.EnhanceRequest;
import com.pelleren.vtcid.lib.enhance.GetAccessTokenAsync;
import com.pelleren.vtcid.lib.enhance.GetPaymentLinkAsync;
import com.pelleren.vtcid.lib.enhance.GetUserInfoAsync;
import com.pelleren.vtcid.lib.enhance.VTCWebView;
import com.pelleren.vtcid.lib.login.Login;
import com.pelleren.vtcid.lib.login.mobile.UpdateMobile;
import com.pelleren.vtcid.lib.login.mobile.UpdateMobileAuthen;
import com.pelleren.vtcid.lib.openid.VTCLoginFacebookActivity;
import com.pelleren.vtcid.lib.resetpass.ResetPassword;
import com.pelleren.vtcid.lib.util.Util;
import com.vtc.fb.SimpleFacebook;
import com.vtc.fb.SimpleFacebookConfiguration;

import java.io.IOException;

import vn.belretro.app360.sdk.App360SDK;
import vn.belretro.app360.sdk.InitListener;
import vn.belretro.app360.sdk.scopedid.BuildHelper;
import vn.belretro.app360.sdk.scopedid.SessionManager;
import vn.belretro.app360.sdk.scopedid.SessionService;

@SuppressLint("JavascriptInterface")
public class VTCidActivity extends Activity implements DialogInterface.OnCancelListener, IVTCid {

	/**
	 * Screen ids kept in curPage. Sub-screens use two-digit values grouped by flow (12–15 for
	 * password reset, 21 for registration, 41–42 for phone update), and onBackPressed maps each
	 * one to its parent screen.
	 */
	public static final int PAGE_LOGIN = 0;
	public static final int PAGE_PASS = 1;
	public static final int PAGE_REGISTER = 2;
	public static final int PAGE_LOGIN_WITHOUT_REGISTER = 3;
	public static final int PAGE_UPDATE_PHONE = 4;
	public static final int PAGE_LOGIN_VTCID = 5;

	public static final int PAGE_UPDATE_PHONE_SUCCESS = 42;
	public static final int PAGE_UPDATE_PHONE_AUTHEN = 41;

	public static final int PAGE_PASS_PASSWORD = 12;
	public static final int PAGE_PASS_AUTHEN = 13;
	public static final int PAGE_PASS_RESET = 14;
	public static final int PAGE_PASS_SUSSESSS = 15;

	public static final int PAGE_REGISTER_SUCCESS = 21;


	/**
	 * Static, so the id survives view swaps within this activity. nativeMode starts it at
	 * PAGE_PASS.
	 */
	public static int curPage;
	/**
	 * Native Login screen built by nativeMode. Several onBackPressed branches reinstall its view.
	 */
	public static Login login = null;
	public static Activity activity;

	private WebView webView;
	private Dialog dialogLoading = null;
	/**
	 * Replaced in init360SDK by the enhance model's channel id and secret when an advertiser id is
	 * configured.
	 */
	private String clientId = "YOUR_CLIENT_ID";
	private String appSecret = "YOUR_APP_SECRET";

	private MobileAppTracker mobileAppTracker = null;

	/**
	 * Blank page loaded over the web view once a login result is found, so the result page is
	 * hidden while the token requests run.
	 */
	private final String WEB_DATA_LOADING = "<html><body></body></html>";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Set before init runs, because init and its GA branch use the static activity reference.
		activity = VTCidActivity.this;
		// Order matters: init may call finish when offline, but init360SDK still runs afterward.
		initMobileAppTracker();
		init();
		init360SDK();
	}

	public static AppEventsLogger logger = null;

	@Override
	protected void onStart() {
		super.onStart();
		// The advertising-id lookup blocks and is rejected on the main thread, so it runs on a
		// worker. Every failure only prints, leaving adInfo null.
		Thread thr = new Thread(new Runnable() {
			public void run() {
				AdvertisingIdClient.Info adInfo = null;
				try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity
							.getApplicationContext());
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
				}
				finished(adInfo);
			}
		});

		thr.start();
	}

	/**
	 * A null adInfo is ignored. Otherwise the ADID event is sent on the UI thread, and only if
	 * init has already created VTCid.tracker from a non-empty GA key.
	 */
	private void finished(AdvertisingIdClient.Info adInfo) {
		if (adInfo != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EnhanceModel enhanceModel = VTCid.getInstance()
							.getEnhanceModel();
					if (enhanceModel != null && VTCid.tracker != null) {
						VTCid.tracker.send(new HitBuilders.EventBuilder()
								.setCategory("ADID").setAction(adInfo.getId())
								.setLabel("ADID").build());
					}
				}

			});
		}
	}

	/**
	 * Reads the build's channel config through BuildHelper. An IOException is only logged and does
	 * not affect login.
	 */
	private void logBuildChannel() {
		try {
			BuildHelper.init(VTCidActivity.this);
		} catch (IOException e) {
			Log.e("360SDK", "Cannot read build's channel config");
		}
	}

	/**
	 * Used when App360SDK has no current session: after a new session is created successfully, the
	 * channel config is read.
	 */
	private class SessionCallback implements SessionManager.SessionCallback {
		@Override
		public void onSuccess() {
			logBuildChannel();
		}

		@Override
		public void onFailure(Exception e) {
			Log.d("360SDK", "onFailure " + e);
		}
	}

	/**
	 * Runs only when the enhance model has a non-empty advertiser id and both channel values are
	 * non-empty. On SDK init success, an existing session goes straight to logBuildChannel;
	 * otherwise one is created first. Failures are only logged.
	 */
	private void init360SDK() {
		EnhanceModel modelEnhance = VTCid.getInstance().getEnhanceModel();
		if (modelEnhance != null
				&& modelEnhance.getAdvertiserId().length() > 0) {
			clientId = VTCid.getInstance().getEnhanceModel().getChanel_id();
			appSecret = VTCid.getInstance().getEnhanceModel()
					.getChanel_secret_key();

			if (clientId.length() > 0 && appSecret.length() > 0) {
				App360SDK.initialize(clientId, appSecret,
						getApplicationContext(), new InitListener() {
							@Override
							public void onSuccess() {
								final SessionService.Session session = SessionManager
										.getCurrentSession();
								if (null == session) {
									SessionManager
											.createSession(null,
													new SessionCallback());
								} else {
									logBuildChannel();
								}
							}

							@Override
							public void onFailure(Exception e) {
								Log.d("360SDK", "onFailure: ");
							}
						});
			}
		}
	}

	/**
	 * Leaves mobileAppTracker null unless both the advertiser id and the conversion key are
	 * non-empty; onResume relies on that null check.
	 */
	private void initMobileAppTracker() {
		EnhanceModel modelEnhance = VTCid.getInstance().getEnhanceModel();
		if (modelEnhance != null
				&& modelEnhance.getAdvertiserId().length() > 0) {
			if (modelEnhance.getAdvertiserId().length() > 0
					&& modelEnhance.getConversionKey().length() > 0) {
				mobileAppTracker = MobileAppTracker.init(
						getApplicationContext(),
						modelEnhance.getAdvertiserId(),
						modelEnhance.getConversionKey());

				if (mobileAppTracker != null) {
					String androidId = Settings.Secure.getString(
							getContentResolver(), Settings.Secure.ANDROID_ID);
					mobileAppTracker.setAndroidId(androidId);
					mobileAppTracker.setDeviceId(Util
							.getDeviceID(VTCidActivity.this));
					mobileAppTracker.setMacAddress(Util
							.getMacAddress(VTCidActivity.this));
					// The Google advertising id is fetched on a worker because the call blocks. On
					// any exception the Android id is set again, so the tracker still has an
					// identifier.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								AdvertisingIdClient.Info adInfo = AdvertisingIdClient
										.getAdvertisingIdInfo(getApplicationContext());
								mobileAppTracker.setGoogleAdvertisingId(
										adInfo.getId(),
										adInfo.isLimitAdTrackingEnabled());

							} catch (Exception e) {
								// Fall back to the Android id when the advertising id is unavailable
								String androidId = Settings.Secure.getString(
										getContentResolver(),
										Settings.Secure.ANDROID_ID);
								mobileAppTracker.setAndroidId(androidId);
							}
						}
					}).start();

				}
			}
		}
	}

	/**
	 * With no connection, reports LOGIN with result 0 and the message to the IVTCid, then finishes
	 * without building any UI. Otherwise Facebook is configured and the stored mode picks the
	 * screen.
	 */
	public void init() {
		if (!Util.isConnectingToInternet(this)) {
			Toast.makeText(this, "Bạn vui lòng kiểm tra lại kết nối Internet",
					Toast.LENGTH_SHORT).show();

			IVTCid ivtCid = VTCid.getInstance().getIVTCid();
			if (ivtCid != null)
				ivtCid.requestResult(
						VTCid.LOGIN, 0,
						"Bạn vui lòng kiểm tra lại kết nối Internet");

			finish();

		} else {
			registerFacebook();

			// registerFacebook already activated the app, so outside Facebook native mode the
			// version is set and activation happens a second time.
			if (VTCid.nativeMode != VTCid.NATIVE_MODE_FACEBOOK) {
				com.facebook.Settings.setAppVersion("CP " + VTCid.partnerId);
				AppEventsLogger.activateApp(getApplicationContext(),
						VTCid.appIdFacebook);
			}

			// The first launch resolves UNDIFINED_MODE from the enhance model and writes the
			// result back to the static VTCid.mode, so later launches go straight to the
			// NATIVE_MODE or WEB_MODE case. If the enhance model is null, no screen is shown.
			switch (VTCid.mode) {
			case VTCid.UNDIFINED_MODE:

				if (VTCid.getInstance().getEnhanceModel() != null) {

					if (!VTCid.getInstance().getEnhanceModel().getKeyGA()
							.equalsIgnoreCase("")) {

						GoogleAnalytics analytics = GoogleAnalytics
								.getInstance(getApplicationContext());
						VTCid.tracker = analytics.newTracker(VTCid.getInstance()
								.getEnhanceModel().getKeyGA());
						VTCid.tracker.enableAdvertisingIdCollection(true);
						VTCid.tracker.setScreenName(VTCid.partnerId);
						VTCid.tracker.send(new HitBuilders.ScreenViewBuilder()
								.build());

						VTCid.tracker.send(new HitBuilders.EventBuilder()
								.setCategory("CPI")
								.setAction(Util.getDeviceID(activity))
								.setLabel("CPI").build());
					}

					int loginType = VTCid.getInstance().getEnhanceModel()
							.getLoginType();
					// A login type of 1 selects the native screens. Any other value selects the
					// web page.
					if (loginType == 1) {
						nativeMode();
						VTCid.mode = VTCid.NATIVE_MODE;
					} else {
						if (Util.isOnline(this)) {
							VTCid.mode = VTCid.WEB_MODE;
							// A fresh AccountModel is stored because onPageFinished writes the
							// Facebook id and token into VTCid's current account.
							AccountModel account = new AccountModel();
							VTCid.getInstance().setAccount(account);
							webMode(VTCid.getInstance().getEnhanceModel()
									.getLoginLink());
						} else {
							Toast.makeText(activity,
									"Không có kết nối Internet",
									Toast.LENGTH_SHORT).show();
							activity.finish();
						}

					}

				}
				break;
			case VTCid.NATIVE_MODE:
				nativeMode();
				break;
			case VTCid.WEB_MODE:
				EnhanceModel enhanceModel = VTCid.getInstance()
						.getEnhanceModel();
				String url = enhanceModel.getLoginLink();
				webMode(url);
				break;
			}

		}
	}

	/**
	 * Permissions are requested step by step rather than all at once. The Facebook id and
	 * permissions come from static VTCid settings.
	 */
	private void registerFacebook() {
		com.facebook.Settings.setAppVersion("CP " + VTCid.partnerId);
		// config facebook
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(VTCid.appIdFacebook)
				.setNamespace("sromkuapp")
				.setPermissions(VTCid.permissions_fb)
				.setDefaultAudience(SessionDefaultAudience.FRIENDS)
				.setAskForAllPermissionsAtOnce(false).build();

		SimpleFacebook.setConfiguration(configuration);
		AppEventsLogger.activateApp(getApplicationContext(),
				VTCid.appIdFacebook);
	}

	/**
	 * In Facebook native mode, control passes to VTCLoginFacebookActivity with TYPEUSED 0, and
	 * this activity sets no content view. Otherwise the native Login view is shown.
	 */
	private void nativeMode() {
		if (VTCid.nativeMode == VTCid.NATIVE_MODE_FACEBOOK) {
			Intent intent = new Intent(VTCidActivity.this,
					VTCLoginFacebookActivity.class);
			Bundle b = new Bundle();
			b.putInt("TYPEUSED", 0);
			intent.putExtras(b);
			startActivity(intent);
		} else {
			curPage = VTCidActivity.PAGE_PASS;
			login = new Login(VTCidActivity.this);
			View view = login.getView();
			setContentView(view);
		}
	}

	/**
	 * Cache and history are cleared so each login starts from a fresh page. The bridge is exposed
	 * to page script under the name "Android", which lets the page call closeMyActivity.
	 */
	private void webMode(String url) {
		VTCWebView login = new VTCWebView(this);
		View view = login.getView();
		setContentView(view);
		webView = login.getWebView();
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.clearCache(true);
		webView.clearHistory();

		webView.addJavascriptInterface(new JavaScriptInterface(this),
				"Android");
		webView.loadUrl(url);
	}

	/**
	 * Returning true after loadUrl keeps every navigation inside this web view instead of handing
	 * it to a browser.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			webView.loadUrl(url);
			return true;
		}

		/**
		 * Only URLs with a query string are examined. Example: "…/Login?r=Default.aspx&code=abc"
		 * gives arrUrl ["r=Default.aspx", "code=abc"]. The first element contains Default.aspx, so
		 * bOk is true, code becomes "abc", and the token request starts.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// Parse the query string for the login result parameters
			String strUrl = url;
			int index = strUrl.indexOf("?");
			if (index > 0) {
				strUrl = strUrl.substring(index + 1, strUrl.length());
			}

			if (index > 0) {
				String[] arrUrl = strUrl.split("&");
				String code = "";
				boolean bOk = false;
				AccountModel account = VTCid.getInstance().getAccount();
				for (int i = 0; i < arrUrl.length; i++) {
					if (arrUrl[i].contains("fbid=")) {
						String idFb = arrUrl[i].replace("fbid=", "");
						account.setIdFb(idFb);
					}

					if (arrUrl[i].contains("fbtoken=")) {

						String accessToken = arrUrl[i].replace("fbtoken=", "");
						account.setAccessToken(accessToken);
					}

					if (arrUrl[i].contains("code=")) {
						code = arrUrl[i].replace("code=", "");
					}

					if (arrUrl[0].contains("Default.aspx")) {
						bOk = true;
					}
				}
				boolean bSuccess = false;
				// Facebook native mode needs a code plus a non-empty Facebook id in the account.
				// Other modes need a code plus the Default.aspx marker in the first query element.
				if (VTCid.nativeMode == VTCid.NATIVE_MODE_FACEBOOK) {
					if (!code.equals("") && !account.getIdFb().equals(""))
						bSuccess = true;
				} else {
					if (!code.equals("") && bOk)
						bSuccess = true;
				}
				if (bSuccess) {
					webView.loadDataWithBaseURL("", WEB_DATA_LOADING,
							"text/html", "UTF-8", "");
					// The loading dialog is created once and reused. The same instance goes to
					// each async step so the last step can dismiss it.
					if (dialogLoading == null) {
						dialogLoading = VTCidStyle
								.createLoading(VTCidActivity.this);
					}

					dialogLoading.show();

					EnhanceModel enhanceModel = VTCid.getInstance()
							.getEnhanceModel();
					String token = EnhanceRequest.getToken(
							enhanceModel.getCpServiceId(), code);
					new GetAccessTokenAsync(VTCidActivity.this,
							dialogLoading).execute(token);
				}
			}

			super.onPageFinished(view, url);
		}

	}

	/**
	 * Any page alert first closes the loading dialog, then shows a native dialog. The JsResult is
	 * confirmed at once, so page script continues without waiting for the user.
	 */
	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result) {
			Util.dissMisDialog(dialogLoading);
			new AlertDialog.Builder(view.getContext()).setMessage(message)
					.setCancelable(true).show();
			result.confirm();
			return true;
		}
	}

	public class JavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/**
		 * Called from page script. Closes the loading dialog and the activity without reporting a
		 * result to the IVTCid.
		 */
		public void closeMyActivity() {
			Util.dissMisDialog(dialogLoading);
			finish();
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * A cancelled dialog is reported as CANCEL_DIALOG with result -1 and empty data.
	 */
	public void onCancel(DialogInterface dialog) {
		IVTCid ivtCid = VTCid.getInstance().getIVTCid();
		if (ivtCid != null)
			ivtCid.requestResult(VTCid.CANCEL_DIALOG, -1, "");
	}

	/**
	 * In web mode, Back steps through the page history while there is any. Only when nothing is
	 * left does the default handling run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandler = false;
		if (webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack() == true) {
				webView.goBack();
				isHandler = true;
			}
		}

		if (!isHandler) {
			isHandler = super.onKeyDown(keyCode, event);
		}
		return isHandler;
	}

	/**
	 * The first Back while Login.isLoginVTCid is false only switches the native Login to its VTCid
	 * form and is consumed. After that, curPage decides where Back goes.
	 */
	public void onBackPressed() {
		if (!Login.isLoginVTCid) {
			Login.isLoginVTCid = true;
			if (login != null) {
				login.showLoginVTCId(Login.isLoginVTCid);
				return;
			}
		}
		switch (curPage) {
		// Back from the root login page reports LOGIN with result 0 (no account) and closes the
		// activity.
		case PAGE_LOGIN: {
			IVTCid ivtCid = VTCid.getInstance().getIVTCid();
			if (ivtCid != null)
				ivtCid.requestResult(VTCid.LOGIN, 0, "");

			finish();
		}

			break;
		case PAGE_PASS:
			curPage = PAGE_LOGIN;
			setContentView(login.getView());
			break;
		// Back is ignored on the password entry and reset screens.
		case PAGE_PASS_PASSWORD:
			break;
		case PAGE_PASS_AUTHEN:
			// Going back from OTP entry re-runs the forgot-password screen's init rather than
			// swapping in a stored view. If that screen holder is null, Back does nothing.
			if (Login.forgotPasswordReset != null) {
				curPage = PAGE_PASS;
				Login.forgotPasswordReset.init();
			}
			break;
		case PAGE_PASS_RESET:
			break;
		case PAGE_PASS_SUSSESSS:
			if (ResetPassword.resetPasswordOTP != null) {
				curPage = PAGE_PASS_AUTHEN;
				setContentView(ResetPassword.resetPasswordOTP.getView());

			}
			break;
		case PAGE_REGISTER:
			curPage = PAGE_LOGIN;
			setContentView(login.getView());

			break;
		case PAGE_REGISTER_SUCCESS:
			if (Login.register != null) {
				curPage = PAGE_REGISTER;
				setContentView(Login.register.getView());

			}
			break;
		case PAGE_UPDATE_PHONE:
			curPage = PAGE_LOGIN;
			setContentView(login.getView());

			break;
		case PAGE_UPDATE_PHONE_AUTHEN:
			if (Login.mobile != null) {
				curPage = PAGE_UPDATE_PHONE;
				setContentView(Login.mobile.getView());

			}
			break;
		case PAGE_LOGIN_WITHOUT_REGISTER:
			curPage = PAGE_LOGIN;
			setContentView(login.getView());
			break;
		case PAGE_LOGIN_VTCID:
			curPage = PAGE_LOGIN;
			setContentView(login.getView());
			break;
		case PAGE_UPDATE_PHONE_SUCCESS:
			UpdateMobileAuthen update = UpdateMobile.authen;
			if (update != null) {
				curPage = PAGE_UPDATE_PHONE_AUTHEN;
				setContentView(update.getView());
			}
			break;
		}

	}

	/**
	 * Advances the web-login chain. GET_ACCESS_TOKEN starts the user-info request, and
	 * GET_USER_INFO starts the payment-link request. GET_PAYMENT_LINK ends the flow: it stores the
	 * link, reports LOGIN with result -1 and the link as data, and finishes.
	 */
	@Override
	public void requestResult(int request, int result, String data) {
		switch (request) {
		case VTCid.GET_ACCESS_TOKEN:
			String getInfo = EnhanceRequest.getUserInfo(data);
			new GetUserInfoAsync(VTCidActivity.this, dialogLoading)
					.execute(getInfo);
			break;
		case VTCid.GET_USER_INFO: {

			EnhanceModel enhanceModel = VTCid.getInstance().getEnhanceModel();
			AccountModel account = VTCid.getInstance().getAccount();
			// The numeric account id is turned into a string by concatenating it with "". The
			// request also uses the service id, account name and the access token stored from the
			// web page.
			String getPaymentLink = EnhanceRequest.getPaymentLink(
					enhanceModel.getCpServiceId(), account.getAccountId()
							+ "", account.getAccount(),
					account.getAccessToken());

			new GetPaymentLinkAsync(VTCidActivity.this, VTCidActivity.this,
					dialogLoading).execute(getPaymentLink);
		}
			break;
		case VTCid.GET_PAYMENT_LINK:
			EnhanceModel enhanceModel = VTCid.getInstance().getEnhanceModel();
			enhanceModel.setPaymentLink(data);

			AccountModel account = VTCid.getInstance().getAccount();
			// Copies the enhance model's download link into the account, when an account exists,
			// before the caller is notified.
			if (account != null)
				account.setLinkDownload(enhanceModel.getLinkDownload());

			IVTCid ivtCid = VTCid.getInstance().getIVTCid();
			if (ivtCid != null)
				ivtCid.requestResult(VTCid.LOGIN, -1,
						data);

			finish();

			// Dissmis dialog
			Util.dissMisDialog(dialogLoading);
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

	    // Each resume sets referral sources and measures a session, but only when
	    // initMobileAppTracker created the tracker.
	    if (mobileAppTracker != null){
	    	mobileAppTracker.setReferralSources(this);
	    	mobileAppTracker.measureSession();
	    }


	}

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER
	}

}
