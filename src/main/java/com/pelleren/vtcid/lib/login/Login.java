/*
 * Runs the login screen. The constructor wires each link and button of LoginLayout, restores
 * remembered credentials through Account, and may start a login at once. onClickLogin checks the
 * fields, stores them in Account, and sends the MD5 hash of the password through LoginAsync. The
 * nested VTCidCallback handles the reply by saving the account, then either finishing the Activity
 * or opening the OTP dialog. For OTP, this class is itself the IVTCid that receives the
 * AUTHENTICATE_OTP result. A progress dialog covers each request and closes on reply or after
 * VTCid.TIMEOUT.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.login.mobile.UpdateMobile;
import com.pelleren.vtcid.lib.login.noregister.LoginNoRegister;
import com.pelleren.vtcid.lib.openid.VTCLoginFacebookActivity;
import com.pelleren.vtcid.lib.openid.VTCLoginGooglePlusActivity;
import com.pelleren.vtcid.lib.password.ForgotPasswordReset;
import com.pelleren.vtcid.lib.register.Register;
import com.pelleren.vtcid.lib.service.LoginAsync;
import com.pelleren.vtcid.lib.service.TrackingDeviceAsyn;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.pelleren.vtcid.lib.util.Util;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import vn.belretro.app360.sdk.scopedid.ScopedUser;

public class Login implements IVTCid {

	/**
	 * Screen objects created by the link handlers; each click replaces the previous instance.
	 */
	public static Register register = null;
	public static ForgotPasswordReset forgotPasswordReset = null;
	public static LoginNoRegister loginNoRegister = null;
	public static UpdateMobile mobile = null;
	/**
	 * Sent with the authentication request; the constructor and each login attempt set it back to
	 * true.
	 */
	public static boolean isLoginVTCid = true;

	private LoginLayout layoutLogin;
	private EditText txtUserName;
	private EditText txtPassword;
	private Context context;
	private ProgressDialog pDialog;
	/**
	 * Message code for the delayed dialog dismissal queued by timeOut.
	 */
	private final int CANCEL_DIALOG = 1;
	private Handler mHandler = null;

	public Login(Context context) {
		this.context = context;
		// context must be an Activity, since it is cast to one throughout.
		isLoginVTCid = true;

		VTCidActivity.curPage = VTCidActivity.PAGE_LOGIN;
		layoutLogin = new LoginLayout(context);
		showLoginVTCId(isLoginVTCid);

		txtUserName = layoutLogin.txtUserName;
		txtPassword = layoutLogin.txtPassword;

		// nativeMode is a bit mask; e.g. with only NATIVE_MODE_FACEBOOK set, tmpGooglePlus is 0,
		// so btnGoogle is hidden while btnFacebook and the open-id row stay visible.
		int tmpGooglePlus = VTCid.nativeMode & VTCid.NATIVE_MODE_GOOGLEPLUS;
		if (tmpGooglePlus == 0) {
			layoutLogin.btnGoogle.setVisibility(View.GONE);
		} else {
			layoutLogin.btnGoogle.setVisibility(View.VISIBLE);
		}

		int tmpFacebook = VTCid.nativeMode & VTCid.NATIVE_MODE_FACEBOOK;
		if (tmpFacebook == 0) {
			layoutLogin.btnFacebook.setVisibility(View.GONE);
		} else {
			layoutLogin.btnFacebook.setVisibility(View.VISIBLE);
		}
		if (tmpFacebook == 0 && tmpGooglePlus == 0) {
			layoutLogin.layoutOpenId.setVisibility(View.GONE);
		} else {
			layoutLogin.layoutOpenId.setVisibility(View.VISIBLE);
		}

		// Caps typing at 16 characters, the same upper bound onClickLogin checks.
		layoutLogin.txtUserName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		layoutLogin.lblLostPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Each link handler clears the current account before leaving this screen.
				VTCid.getInstance().setAccount(null);

				forgotPasswordReset = new ForgotPasswordReset(context,
						ForgotPasswordReset.CHANGEPASS);
				forgotPasswordReset.init();
			}
		});
		layoutLogin.lblRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				VTCid.getInstance().setAccount(null);
				register = new Register(context);
				((Activity) context).setContentView(register.getView());
			}
		});
		layoutLogin.lblLoginWithoutRegister
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						VTCid.getInstance().setAccount(null);
						loginNoRegister = new LoginNoRegister(context);
						((Activity) context).setContentView(loginNoRegister
								.getView());
					}
				});

		layoutLogin.lblForgotPass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				VTCid.getInstance().setAccount(null);
				forgotPasswordReset = new ForgotPasswordReset(context,
						ForgotPasswordReset.RESETPASS);
				forgotPasswordReset.init();
			}
		});
		layoutLogin.btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickLogin();
			}
		});

		txtPassword
				.setOnEditorActionListener(new DoneOnEditorActionListener());

		// The device id is looked up once and cached on VTCid, where Account uses it to match
		// saved records.
		if (VTCid.imei == null) {
			VTCid.imei = Util.getDeviceID(context);
		}

		layoutLogin.btnFacebook
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						VTCid.getInstance().setAccount(null);
						Intent intent = new Intent(context,
								VTCLoginFacebookActivity.class);
						intent.putExtra("TYPEUSED", 0);
						((Activity) context).startActivity(intent);

					}
				});

		layoutLogin.btnGoogle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VTCid.getInstance().setAccount(null);
				Intent intent = new Intent(context,
						VTCLoginGooglePlusActivity.class);
				((Activity) context).startActivity(intent);

			}
		});

		layoutLogin.btnVTCid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				VTCid.getInstance().setAccount(null);

				LoginVTCID loginVTCID = new LoginVTCID(context);
				loginVTCID.init();

			}
		});
	
		
		// Visibility only: the checkbox click below is what changes VTCid.isAutoLogin.
		if (VTCid.isShowAutoLogin) {
			layoutLogin.chkRememberPass.setVisibility(View.VISIBLE);
		} else {
			layoutLogin.chkRememberPass.setVisibility(View.GONE);
		}
		layoutLogin.chkRememberPass
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						VTCid.isAutoLogin = layoutLogin.chkRememberPass
								.isChecked();
					}
				});

		// loadAccount also fills Account.username, Account.password and VTCid.isVTCID, which the
		// next check reads. Credentials are prefilled only when the last saved login was not of
		// VTCID type.
		boolean isLogged = Account.loadAccount(context, VTCid.imei);
		if (Account.username.length() > 0 && Account.password.length() > 0
				&& !VTCid.isVTCID) {
			txtUserName.setText(Account.username);

			txtUserName.setSelection(txtUserName.getText().length());
			txtPassword.setText(Account.password);
			txtPassword.setSelection(txtPassword.getText().length());
		} else {
			txtUserName.setText("");
			txtPassword.setText("");
		}
		// Auto-login runs only when the saved state flag was "1" and isAutoLogin is set.
		if (isLogged && VTCid.isAutoLogin) {
			onClickLogin();
		}
	}

	/**
	 * Shows or hides all four secondary rows together.
	 */
	public void showLoginVTCId(boolean isShow) {
		if (isShow == true) {
			layoutLogin.layoutOpenId.setVisibility(View.VISIBLE);
			layoutLogin.layoutLoginWithoutRegister.setVisibility(View.VISIBLE);
			layoutLogin.layoutRegister.setVisibility(View.VISIBLE);
			layoutLogin.layoutLostPassword.setVisibility(View.VISIBLE);
		} else {
			layoutLogin.layoutOpenId.setVisibility(View.GONE);
			layoutLogin.layoutLoginWithoutRegister.setVisibility(View.GONE);
			layoutLogin.layoutRegister.setVisibility(View.GONE);
			layoutLogin.layoutLostPassword.setVisibility(View.GONE);
		}
	}

	/**
	 * Queues a dismissal of dlg after VTCid.TIMEOUT ms on one lazily created Handler bound to the
	 * calling thread's looper. Messages queued earlier are not cancelled. Exceptions from
	 * dismissing, such as for a dialog already gone, are swallowed.
	 */
	public void timeOut(final ProgressDialog dlg) {
		if (mHandler == null) {
			mHandler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == CANCEL_DIALOG) {
						try {
							((ProgressDialog) msg.obj).dismiss();
						} catch (Exception e) {

						}
					}
					return false;
				}
			});
		}
		mHandler.sendMessageDelayed(mHandler.obtainMessage(CANCEL_DIALOG, dlg), VTCid.TIMEOUT);
	}

	/**
	 * Refreshes the fields from Account on each call, so a logout or save made since construction
	 * shows on the returned view.
	 */
	public View getView() {
		if (Account.username.length() > 0 && Account.password.length() > 0
				&& !VTCid.isVTCID) {
			txtUserName.setText(Account.username);
			txtUserName.setSelection(txtUserName.getText().length());
			txtPassword.setText(Account.password);
			txtPassword.setSelection(txtPassword.getText().length());
		} else {
			txtUserName.setText("");
			txtPassword.setText("");
		}
		return layoutLogin.layout;
	}

	public LoginLayout getLoginLayout() {
		return layoutLogin;
	}

	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				// Done on the keyboard starts a login; returning true consumes the action only
				// when the login actually started.
				return onClickLogin();
			}
			return false;
		}
	}

	/**
	 * Length is checked before emptiness, so an empty name gets the 4 to 16 message, and the
	 * second check only catches an empty password; e.g. "ab" fails on length and "alice" with no
	 * password fails on the second check.
	 */
	private boolean onClickLogin() {
		VTCid.getInstance().setAccount(null);
		String userName = txtUserName.getText().toString().trim();
		String password = txtPassword.getText().toString();
		Util.hideKeyboard((Activity) context);

		if (userName.length() < 4 || userName.length() > 16) {
			new AlertDialog(context, "Tên tài khoản phải từ 4 đến 16 ký tự");
		} else if (userName.equals("") || password.equals("")) {
			new AlertDialog(context,
					"Vui lòng nhập tài khoản và mật khẩu");
		} else {
			// Typing a different user than the remembered one clears the reminder flag.
			if (!userName.equals(Account.username)) {
				VTCid.isReminder = false;
			}
			Account.username = userName;
			Account.password = password;
			// The plain password stays in Account for saveAccount, while only its MD5 hash is
			// sent.
			login(Account.username, HashUtil.md5(Account.password));
			isLoginVTCid = true;
			return true;
		}
		return false;
	}

	/**
	 * Needs the current account to be set, so it is called only after a successful login or OTP
	 * check.
	 */
	private void trackingDevice() {
		new TrackingDeviceAsyn((Activity) context)
				.execute(VTCidRequest
						.trackingDevice(VTCid.partnerId, 59, "android", 1,
								VTCid.environment, VTCid.getInstance()
										.getAccount().getAccountId(), VTCid
										.getInstance().getAccount()
										.getAccount(), Util
										.getMacAddress(context), Util
										.getDeviceID(context), Util
										.getUserAgent()));
	}

	private void login(String userName, String password) {
        String chanel = "";
        String subChanel = "";
        String merchantId ="";
		// The indeterminate dialog is closed by the callback, or by timeOut when no reply arrives.
		pDialog = ProgressDialog.show(context, "", "", true);
		timeOut(pDialog);
		VTCidCallback callback = new VTCidCallback(context);
		Random rand = new Random();
		// Random value from 0 to 9999, sent as a string in the request.
		int n = rand.nextInt(10000);
        ScopedUser currentUser = ScopedUser.getCurrentUser();
        // Without a scoped user, channel, sub-channel and merchant id are sent as empty strings.
        if (currentUser != null) {
            chanel = currentUser.getChannel();
            subChanel = currentUser.getSubChannel();
            merchantId = currentUser.getId();
        }
		new LoginAsync(callback, (Activity) context)
				.execute(VTCidRequest.authentication("android",
						VTCid.partnerId, 0, Account.username, password,
						String.valueOf(n), isLoginVTCid, chanel,subChanel,merchantId,
						1, VTCid.environment, VTCid.privateKey));
	}

	class VTCidCallback implements IVTCid {

		private Context context;

		public VTCidCallback(Context context) {
			this.context = context;
		}

		@Override
		public void requestResult(int event, int error, String content) {
			// Only error -1 is handled; any other value leaves the progress dialog open until
			// timeOut closes it.
			if (error == -1) {
				AccountModel account = VTCid.getInstance().getAccount();
				switch (event) {
				case VTCid.LOGIN:
					// A null account after a LOGIN reply counts as failure: the saved record is
					// wiped and content is shown in an alert.
					if (account != null) {
						account.setLoginType(0);
						
						if(VTCid.getInstance().getEnhanceModel() != null) {
							account.setLinkDownload(VTCid.getInstance().getEnhanceModel().getLinkDownload());
							account.setVersion(VTCid.getInstance().getEnhanceModel().getVersion());
						}
						
						// The account is saved before the OTP check, so it stays remembered even
						// if OTP later fails; passing 0 leaves isVTCID false.
						Account.saveAccount((Activity) context, VTCid.imei,
								Account.username, Account.password,
								VTCid.isAutoLogin, VTCid.isReminder, 0);
						account.setAccount(Account.username);

						if (account.isCheckOTP()) {
							Util.dissMisDialog(pDialog);
							CheckOTPDialog dialog = new CheckOTPDialog();
							// Passing Login.this routes the OTP reply to requestResult below.
							dialog.show(Login.this, context);
						} else {
							Util.dissMisDialog(pDialog);
							
							IVTCid ivtcId = VTCid.getInstance().getIVTCid();
							if (ivtcId != null) {
								ivtcId.requestResult(
										VTCid.LOGIN,
										-1, "");
							}
							// The app listener is told first, then the device is tracked, and the
							// Activity closes last.
							trackingDevice();
							((Activity) context).finish();
						}
					} else {
						Util.dissMisDialog(pDialog);
						Account.logout("");
						new AlertDialog(context, content);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	public void requestResult(int event, int errorCode, String content) {
		if (event == VTCid.AUTHENTICATE_OTP) {
			try {
				JSONObject data = new JSONObject(content);
				errorCode = data.getInt("@_ErrorCode");

				if (errorCode >= 0) {
					IVTCid ivtcId = VTCid.getInstance().getIVTCid();
					if (ivtcId != null) {
						ivtcId.requestResult(VTCid.LOGIN,
								-1, "");
					}
					trackingDevice();
					((Activity) context).finish();
				}

				switch (errorCode) {
				case -51:
					Toast.makeText(context,
							"Tài khoản chưa đăng ký nhận OTP",
							Toast.LENGTH_SHORT).show();
					break;
				case -7:
					Toast.makeText(context, "OTP kh\u00f4ng ch\u00ednh x\u00e1c",
							Toast.LENGTH_SHORT).show();
					break;
				case -6:
					Toast.makeText(context,
							"OTP quá hạn",
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
