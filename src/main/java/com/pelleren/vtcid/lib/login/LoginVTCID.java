/*
 * Runs the username-and-password sign-in screen. init builds and shows the layout, restores
 * remembered credentials, and wires both the login button and the keyboard's Done action to one
 * handler. That handler validates the input, stores it in the static Account fields and starts an
 * AsyncTask that sends the request off the UI thread. Back on the UI thread, a positive status
 * becomes an AccountModel registered with the VTCid singleton. After that the callback is
 * notified, the credentials are saved and the activity finishes. init must run before any login,
 * because the text fields are assigned only there.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginVTCID {
	private LoginVTCIDLayout layoutLogin;
	
	private Context context;
	private EditText txtPassword;
	private EditText txtUserName;
	
	public LoginVTCID(Context context) {
		this.context = context;
	}
	
	/**
	 * The context must be an Activity, because it is cast to replace the whole content view.
	 */
	public void init() {
		VTCidActivity.curPage = VTCidActivity.PAGE_LOGIN_VTCID;
		layoutLogin = new LoginVTCIDLayout(context);		
		((Activity)context).setContentView(layoutLogin.layout);
		txtUserName = layoutLogin.txtUserName;
		txtPassword = layoutLogin.txtPassword;
		//add limited length of input
		layoutLogin.txtUserName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		//add event go
		txtPassword.setOnEditorActionListener(new DoneOnEditorActionListener());
		//get device id
		if (VTCid.imei == null) {
			VTCid.imei = Util.getDeviceID(context);
		}
		// The fields are prefilled only when both remembered values are non-empty and
		// VTCid.isVTCID is set. Otherwise they are cleared, so stale input from an earlier use
		// never shows.
		if (Account.username.length() > 0 && Account.password.length() > 0 && VTCid.isVTCID) {
			txtUserName.setText(Account.username);
			txtUserName.setSelection(txtUserName.getText().length());
			txtPassword.setText(Account.password);
			txtPassword.setSelection(txtPassword.getText().length());
		} else {
			txtUserName.setText("");
			txtPassword.setText("");
		}
		//add login event
		layoutLogin.btnLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onClickLogin();
			}
		});
	}
	
	public LoginVTCIDLayout getLoginLayout() {
		return layoutLogin;
	}
	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
	    @Override
	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	        // Only the Done action starts a login. The event counts as handled only when
	        // onClickLogin actually sent a request.
	        if (actionId == EditorInfo.IME_ACTION_DONE) {
	            return onClickLogin();
	        }
	        return false;
	    }
	}
	private boolean onClickLogin() {
		// The current account is cleared before validation, so even a rejected attempt leaves the
		// singleton with no account.
		VTCid.getInstance().setAccount(null);
		//retrieve account and hide the keyboard
		String user = txtUserName.getText().toString().trim();
		String pass = txtPassword.getText().toString();

		Util.hideKeyboard((Activity) context);
		// The length is checked on the trimmed name, and 4 to 16 characters pass. For example,
		// "abc" shows the invalid-account alert and returns false.
		if (user.length() < 4 ||
				user.length() > 16 ) {
			//account invalid
			new AlertDialog(context,"Tài khoản của bạn không hợp lệ!");
			return false;
		} else if (!user.equals("") &&
				!pass.equals("")) {
			//save account information to member
			Account.username = user;
			Account.password = pass;
			// The request string, which carries the MD5 hash of the password, is built here on the
			// UI thread. Only that string is passed to the task.
			new loginByVTCID((Activity) context).execute(
					VTCidRequest.authenVTCIDLikeOpenID(VTCid.partnerId,
					62, "android", 1,
					VTCid.environment,user,HashUtil.md5(pass)));
		} else {
			new AlertDialog(context,
					"Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại");
			return false;
		}
		return true;
	}
	/**
	 * The login type recorded on each AccountModel this class creates.
	 */
	private int LOGIN_TYPE = 1;
	//Class Login By VTCID
		class loginByVTCID extends AsyncTask<String, Integer, String> {
			Activity activity;
			ProgressDialog dialogLoading = null;
			public loginByVTCID(Activity activity) {
				this.activity = activity;
			}
			@Override
			protected String doInBackground(String... request) {
				Connect connect = new Connect(activity,
						VTCid.DEFAULT_HOST,
						VTCid.DEFAULT_PORT,
						true,
						false, 30000);
				// Runs off the UI thread and returns the raw reply text, which onPostExecute
				// parses.
				return connect.sendData(request[0]);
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
				// The dialog is dismissed before parsing, so it closes on success, on rejection
				// and on a malformed reply alike.
				Util.dissMisDialog(dialogLoading);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int response = jsonObject.getInt("ResponseStatus");
					// A positive status doubles as the account id. Zero or a negative value means
					// the login was rejected.
					if (response > 0) {
						AccountModel accountModel = new AccountModel();
						accountModel.setLoginType(LOGIN_TYPE);
						accountModel.setAccount(Account.username);
						accountModel.setAccountId(response);
						accountModel.setAccessToken(jsonObject
								.getString("AccessToken"));
						VTCid.getInstance().setAccount(
								accountModel);
						IVTCid iVtcId = VTCid
								.getInstance().getIVTCid();
						if (iVtcId != null) {
							iVtcId.requestResult(
									VTCid.LOGIN, -1, "");
						}
						Account.saveAccount(
								(Activity) context, VTCid.imei,
								Account.username, Account.password,
								VTCid.isAutoLogin, VTCid.isReminder, 1);
						((Activity)context).finish();
					} else {
						new AlertDialog(context,
								"Đăng nhập không thành công. Xin vui lòng thử lại!");
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing key lands here. Only a short toast is shown, and
					// the activity stays open for another attempt.
					e.printStackTrace();
					Toast.makeText(activity, "Giao dịch thất bại", Toast.LENGTH_SHORT)
							.show();
				}
			}

		}
}
