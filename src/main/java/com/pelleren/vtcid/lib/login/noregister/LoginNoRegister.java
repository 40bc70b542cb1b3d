/*
 * Runs a quick registration with no user input and shows the resulting credentials. The
 * constructor builds the screen and makes a random six-digit password. It then sends only that
 * password's MD5 hash, with partner and channel data, to the server on a background task. The
 * task's result fills in the account name, publishes an AccountModel on the VTCid singleton and
 * logs analytics events. The finish button then saves the name and plain password through Account,
 * reports a LOGIN result to the registered callback and closes the activity. The context must be
 * an Activity, since it is cast for the task, the saving and the finish.
 */
package com.pelleren.vtcid.lib.login.noregister;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

import vn.belretro.app360.sdk.scopedid.ScopedUser;

public class LoginNoRegister
{
	private LoginNoRegisterLayout layoutSuccess;
	/**
	 * accountName stays empty until the server response is parsed, and password until the
	 * constructor generates it; the finish button copies whatever they hold when it is clicked.
	 */
	private String accountName = "";
	private String password = "";
	/**
	 * Format strings for Html.fromHtml; %s receives the account name and the password
	 * respectively.
	 */
	private String txtHtml = "Tên tài khoản: <font color=blue><u>%s</u></font>";
	private String txtHtml1 = "Mật khẩu: <font color=\"#000000\"><b>%s</b></font>";
	private ProgressDialog pDialogLogin = null;
	private Context context;

	public LoginNoRegister(final Context context)
	{
		this.context = context;
		VTCidActivity.curPage = VTCidActivity.PAGE_LOGIN_WITHOUT_REGISTER;

		// The device ID is fetched once and cached on VTCid, then reused as the key when saving
		// the account.
		if(VTCid.imei == null){
			VTCid.imei = Util.getDeviceID(context);
		}

		/*Method Login no register */
		layoutSuccess = new LoginNoRegisterLayout(context);
		layoutSuccess.lblAccountName.setText(accountName);

		/*Lưu tài khoản và kết thúc đăng nhập*/
		layoutSuccess.btnHoantat.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				Account.username = accountName;
				Account.password = password;

				Account.saveAccount((Activity) context, VTCid.imei, Account.username, Account.password, VTCid.isAutoLogin, false, 0);
				VTCid.isReminder = false;
				IVTCid iVtcId = VTCid.getInstance().getIVTCid();

				if (iVtcId != null) {
					iVtcId.requestResult(VTCid.LOGIN, -1, "Login thành công");
				}
				((Activity) context).finish();
			}
		});

		/*Tạo mật khẩu ngẫu nhiên 6 chữ số*/
		SecureRandom random = new SecureRandom();
		// nextInt(1000000) yields 0 to 999999 and %06d left-pads with zeros, so 4217 becomes
		// "004217"; Locale.US keeps the digits ASCII whatever the device locale.
		password = String.format(Locale.US, "%06d", random.nextInt(1000000));

		String chanel = "";
		String subChanel = "";
		String merchantId = "";

		ScopedUser currentUser = ScopedUser.getCurrentUser();

		// With no current scoped user, the channel, sub-channel and merchant id are sent as empty
		// strings.
		if (currentUser != null) {

			chanel = currentUser.getChannel();
			subChanel = currentUser.getSubChannel();
			merchantId = currentUser.getId();
		}

		/*Thực hiện đăng kí : Connect Async Task*/
		String param = VTCidRequest.loginWithOutRegister(VTCid.partnerId, 39, "android", 1, HashUtil.md5(password), chanel, subChanel, merchantId, VTCid.privateKey, VTCid.environment);
		// Only the MD5 of the password goes into the request; the plain digits stay in the field
		// for display and saving.
		new loginWithOutRegister((Activity) context).execute(param);
	}

	public View getView()
	{
		// Resets the current page marker each time the view is requested, not only at
		// construction.
		VTCidActivity.curPage = VTCidActivity.PAGE_LOGIN_WITHOUT_REGISTER;
		return layoutSuccess.layout;
	}

	// Return LoginNoRegisterLayout UI
	public LoginNoRegisterLayout getLoginLayout()
	{
		return layoutSuccess;
	}

	class VTCidCallback implements IVTCid {

		private Context context;

		public VTCidCallback(Context context) {
			this.context = context;
		}

		@Override
		public void requestResult(int type, int resultCode, String result) {
			if (resultCode == -1) {
				switch (type) {
					case VTCid.LOGIN:

						AccountModel accountLoginModel = VTCid.getInstance().getAccount();
						if (accountLoginModel != null) {
							Account.username = accountName;
							Account.password = password;

							Account.saveAccount((Activity)context, VTCid.imei, Account.username, Account.password, VTCid.isAutoLogin, false, 0);
							VTCid.isReminder = false;
							accountLoginModel.setAccount(Account.username);
							accountLoginModel.setLoginType(0);
							Util.dissMisDialog(pDialogLogin);

							IVTCid iVtcId = VTCid.getInstance().getIVTCid();
							if (iVtcId != null) {
								iVtcId.requestResult(VTCid.LOGIN, -1, "");
							}

							((Activity)context).finish();

						} else {
							Util.dissMisDialog(pDialogLogin);
							Account.logout("");
							new AlertDialog(context, result);
						}
						break;
				}
			}
		}
	}

	// Async Login
	class loginWithOutRegister extends AsyncTask<String, Integer, String>
	{
		ProgressDialog pDialog;
		Activity activity;

		public loginWithOutRegister(Activity activity)
		{
			this.activity = activity;
		}

		@Override
		protected void onPreExecute()
		{
			// Indeterminate progress dialog shown on the UI thread before the request starts;
			// onPostExecute dismisses it first.
			pDialog = ProgressDialog.show(activity, null, "Xin vui lòng đợi trong giây lát", true);
		}

		@Override
		protected String doInBackground(String... request)
		{
			Connect connect = new Connect(activity, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
			// Runs off the UI thread; the raw response string is handed to onPostExecute.
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result)
		{
			Util.dissMisDialog(pDialog);

			// The finish button is shown for any response, then hidden again below on a failed
			// status or unparsable JSON.
			layoutSuccess.btnHoantat.setVisibility(View.VISIBLE);

			try
			{
				final JSONObject jsonObject = new JSONObject(result);
				final int responseStatus = jsonObject.getInt("@_ResponseStatus");

				// A positive status means success and doubles as the account id; zero or negative
				// counts as a failure.
				if (responseStatus > 0)
				{
					AccountModel accountModel = new AccountModel();
					accountName = jsonObject.getString("@_AccountName");

					accountModel.setAccessToken(jsonObject.getString("AccessToken"));
					accountModel.setAccount(accountName);
					accountModel.setAccountId(responseStatus);

					layoutSuccess.lblAccountName.setText(Html.fromHtml(String.format(txtHtml, accountName)));
					layoutSuccess.lblPassword.setText(Html.fromHtml(String.format(txtHtml1, password)));

					// The download link and version are copied only when an enhance model exists;
					// otherwise those fields stay unset.
					if (VTCid.getInstance().getEnhanceModel() != null)
					{
						accountModel.setLinkDownload(VTCid.getInstance().getEnhanceModel().getLinkDownload());
						accountModel.setVersion(VTCid.getInstance().getEnhanceModel().getVersion());
					}

					// Publishing the model here makes the account available through VTCid before
					// the user taps the finish button.
					VTCid.getInstance().setAccount(accountModel);

					// Ghi nhận đăng ký trên ứng dụng
					VTCid.tracker.send(new HitBuilders.EventBuilder().setCategory("Dang Ky")
							.setAction(accountName)
							.setLabel("Đăng ký nhanh").setValue(1L).build());

					// Ghi nhận đăng ký trên mobileAppTracker
					Util.sendEventMobileAppTracker(accountName, responseStatus, "", "", "", "Đăng ký");
				}
				else
				{
					layoutSuccess.btnHoantat.setVisibility(View.GONE);
					Toast.makeText(context, "Đăng nhập thất bại!", Toast.LENGTH_LONG).show();
				}
			}
			catch (JSONException e)
			{
				layoutSuccess.btnHoantat.setVisibility(View.GONE);
				// When parsing fails, the raw response text itself is shown to the user.
				Toast.makeText(context, result, Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
		}
	}
}
