/*
 * Acts as the library's single entry point: it keeps process-wide configuration in public static
 * fields and the signed-in session (account, balance, enhance and payment models, callbacks) on
 * one shared instance from getInstance(). initWithAppID should run first; it copies the InitModel
 * settings and starts a server-info request. The session models must then be set through the
 * setters before the payment calls can work. Login and in-app payment calls return an Intent for
 * the caller to start and keep the caller's IVTCid for getIVTCid(). Wap payment shows a Payment
 * dialog, fetching its link first when none is cached, while the Facebook and Google methods start
 * their activities directly.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;
import com.pelleren.vtcid.alert.AlertDialog;
import com.pelleren.vtcid.lib.common.AccountBalanceModel;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.pelleren.vtcid.lib.common.PaymentModel;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.enhance.EnhanceModel;
import com.pelleren.vtcid.lib.enhance.EnhanceRequest;
import com.pelleren.vtcid.lib.enhance.GetPaymentLinkAsync;
import com.pelleren.vtcid.lib.enhance.Payment;
import com.pelleren.vtcid.lib.enhance.ShowWapView;
import com.pelleren.vtcid.lib.game.GameBettingRequest;
import com.pelleren.vtcid.lib.game.SetBetAsync;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.openid.VTCLoginFacebookActivity;
import com.pelleren.vtcid.lib.openid.VTCLoginGooglePlusActivity;
import com.pelleren.vtcid.lib.service.GetAccountBalanceAsync;
import com.pelleren.vtcid.lib.service.GetServerInfoAsyn;
import com.pelleren.vtcid.lib.util.Util;
import com.vtc.fb.Permission;

/**
 * Public static fields here are plain mutable globals written by several methods without
 * synchronization, so every piece of code in the process sees the most recent write.
 */
public class VTCid {
	/**
	 * Version
	 */
	public static final String VERSION = "2.1.8";
	/**
	 * Timeout
	 */	
	public static final int TIMEOUT = 60000;
	/**
	 * Hostname of VTCid Server side
	 */
	public static String DEFAULT_HOST = Util.getKey("==C:=<?:=EC:=?@", 12);
	/**
	 * Port of VTCid Server side
	 */
	public static int DEFAULT_PORT = Integer.parseInt(Util.getKey("IIHJL", 24));
	
	/**
	 * Computed once at class load through Util.getKey with the same shift argument as
	 * DEFAULT_HOST, and paired with PUBLISH_PORT_MODE.
	 */
	public static String PUBLISH_HOST_MODE = Util.getKey("==C:=<?:><A:?A", 12);
	
	/**
	 * Parsed with Integer.parseInt during class initialization, so a key result that is not a
	 * decimal integer throws there and leaves the whole class unusable.
	 */
	public static int PUBLISH_PORT_MODE = Integer.parseInt(Util.getKey("MIJKL", 24));
	
	/**
	 * Opening Mode: UNDEFINED
	 */
	public static final int UNDIFINED_MODE = -1;
	/**
	 * Opening Mode: NATIVE_MODE 
	 */
	public static final int NATIVE_MODE = 0;
	/**
	 * Opening Mode: WEB_MODE 
	 */
	public static final int WEB_MODE = 1;
	/**
	 * Message code LOGIN
	 */
	public static final int LOGIN = 1;
	/**
	 * Message code REGISTER
	 */
	public static final int REGISTER = 2;
	/**
	 * Message code LOGIN_WITHOUT_REGISTER
	 */
	public static final int LOGIN_WITHOUT_REGISTER = 3;
	/**
	 * Message code LOGIN_OPENID
	 */
	public static final int LOGIN_OPENID = 4;
	/**
	 * Message code PAYMENT 
	 */
	public static final int PAYMENT = 5;
	/**
	 * Message code BALANCE
	 */
	public static final int BALANCE = 6;
	/**
	 * Message code AUTHENTICATE_OTP
	 */
	public static final int AUTHENTICATE_OTP = 7;
	
	public static final int CHECK_MOBILE_UPDATE = 8;
	
	public static final int GET_GAME_INFO = 9;
	
	public static final int GET_ACCESS_TOKEN = 10;
	
	public static final int GET_USER_INFO = 11;
	
	/**
	 * This is the only callback action VTCGetGameInfoCallback handles; any other action code
	 * reaching that callback is ignored.
	 */
	public static final int GET_PAYMENT_LINK = 12;
	
	public static final int SET_BET = 13;
	
	public static final int SHOW_DIALOG = 14;
	/**
	 * Message code SHOW_ACTIVITY
	 * */
	public static final int SHOW_ACTIVITY = 15;
	/**
	 * Message code INIT LIB
	 */
	public static final int INIT_LIB = 16;
	
	public static final int CANCEL_DIALOG = 17;
	
	public static final int INVITE_FACEBOOK = 18;
	
	public static final int LOGIN_SUCCESS_FACEBOOK = 19;

	/**
	 * Default Opening mode
	 */
	public static int nativeMode = 1;
	
	/**
	 * This is one of the PAYMENT_TYPE_* values; every other payment entry point sets it to
	 * PAYMENT_TYPE_NORMAL, while showTopupMonth copies the caller's value unchecked.
	 */
	public static int payment_type = 0;
	/**
	 * Type of Payment
	 * _ Nomal: 0 - User is allowed to input amount
	 * _ Monthcard: 1 - Only for Phone card. Server will automatically parse other params from this value 
	 * (such as amount,...etc)
	 * This value is set as default	  
	 */	
	public static final int PAYMENT_TYPE_NORMAL = 0;
	public static final int PAYMENT_TYPE_MONTHCARD = 1;	
	/**
	 * Each payment entry point sets this. The in-app route of payment uses NORMAL,
	 * paymentOnlyTelco uses ONLY_TELCO, and paymentByCard and showTopupMonth use GMO.
	 */
	public static int paymentmode = 0;
	public static final int PAYMENT_MODE_NORMAL = 0;
	public static final int PAYMENT_MODE_ONLY_TELCO = 1;
	public static final int PAYMENT_MODE_GMO = 2;

	
	/**
	 * The field starts as UNDIFINED_MODE, and within this class only logout assigns it.
	 */
	public static int mode = UNDIFINED_MODE;
	
	/**
	 * SandBox and Live fields
	 * Api environment
	 */
	public static final int ENV_SANDBOX = 1;
	public static final int ENV_LIVE = 0;
	/**
	 * Sandbox stays in effect until initWithAppID copies InitModel.getEnvironment();
	 * queryAccountBalance passes this value into its balance request.
	 */
	public static int environment = ENV_SANDBOX;
	
	/**
	 *Account types
	 *_ 0 - GMO
	 *_ 1 - VTCid
	 */	
	public static final int ACCOUNT_GMO = 0;
	public static final int ACCOUNT_VTCID = 1;
	
	public static final int PARTNER_YAHOO = 1;
	public static final int PARTNER_GOOGLE = 2;
	public static final int PARTNER_FACEBOOK = 3;
	
	/**
	 * These are values for nativeMode; login stores whatever the caller passes, and loginGate
	 * writes 7 directly.
	 */
	public static final int NATIVE_MODE_FACEBOOK = 2;
	public static final int NATIVE_MODE_ID = 1;
	public static final int NATIVE_MODE_GOOGLEPLUS = 4;
	
	/**
	 * Your private Key
	 * Initialized by initWithAppID(InitModel) method
	 */
	public static String privateKey = "";
	/**
	 * Yours partnerId 
	 * Initialized by initWithAppID(InitModel) method
	 */
	public static String partnerId = "";
	/**
	 * Yours payment GameToken
	 * Use in GMO mode
	 */
	public static String gameToken = "";
	/**
	 * Yours accId
	 * Use in GMO mode
	 */
	public static int accIdGmo = 0;
		
	/**
	 * Yours serverId
	 */
	public static long addr = 0;
	
	public static int friendsFacebook = 0;
	
	
	/**
	 * Imei number of device
	 */
	public static String imei = null;
	
	public static Tracker tracker;
	
	public static boolean isReminder = false;
	
	public static boolean isVTCID = false;
	
	/**
	 * isShowVTCID, isPlayNow, isAutoLogin and isShowAutoLogin are overwritten by initWithAppID, so
	 * these initializers only hold until that call.
	 */
	public static boolean isShowVTCID = false;
	
	public static boolean isShowAutoLogin = true;
	
	public static boolean isPlayNow = true;
	
	public static boolean isAutoLogin = true;
	
	/**
	 * initWithAppID fills this from the InitModel list, or with USER_FRIENDS and USER_GROUPS when
	 * the model supplies none; it stays null if initWithAppID never runs or receives null.
	 */
	public static Permission[] permissions_fb = null;
		
	/**
	 * initWithAppID replaces this with InitModel.getFacebookId().
	 */
	public static String appIdFacebook = "YOUR_FACEBOOK_APP_ID";
	
	/**
	 * The payment entry points read the payment-type list, payment link and CP service id from
	 * this model. VTCGetGameInfoCallback writes a fetched link back into it, so later payment
	 * calls open Payment without a new request.
	 */
	private EnhanceModel enhanceModel = null;
	
	private AccountModel accountModel = null;
	
	private AccountBalanceModel accountBalanceModel = null;
	
	private PaymentModel paymentModel = null;
	
	/**
	 * This holds the callback from the latest login, loginGate or in-app payment route, and each
	 * call overwrites it. Only the most recent caller is reachable through getIVTCid().
	 */
	private IVTCid iVtcId = null;
	
	/**
	 * loginFacebook and loginGoogle share this field, and both set it before checking for an
	 * account.
	 */
	private IVTCid callbackFacebook = null;
	
	
	
	/**
	 * A null model does nothing and leaves all defaults in place. Otherwise the method copies
	 * settings into the statics and copies the permission list element by element into a fresh
	 * array. It then starts GetServerInfoAsyn with the model's callback and one empty-string
	 * argument.
	 */
	public static void initWithAppID(InitModel initModel){
		if(initModel != null){
			partnerId = initModel.getPartnerId();
			privateKey = initModel.getPrivateKey();
			appIdFacebook = initModel.getFacebookId();
			environment = initModel.getEnvironment();
			isShowVTCID = initModel.getVTCID();
			isPlayNow = initModel.getPlayNow();
			isAutoLogin = initModel.isAutoLogin();
			isShowAutoLogin = initModel.isShowAutoLogin();
			if(initModel.getPermissionFb() != null){
				permissions_fb = new Permission[initModel.getPermissionFb().size()];
				for(int i = 0; i < initModel.getPermissionFb().size();i++){
					permissions_fb[i] = initModel.getPermissionFb().get(i);
				}
			}else{
				permissions_fb = new Permission[]{Permission.USER_FRIENDS, Permission.USER_GROUPS};
			}
			// Without an activity the CP info file is skipped, but the server-info request below
			// is still started.
			if(initModel.getActivity() != null){
				Util.readFileCPInfo(initModel.getActivity());
			}
			new GetServerInfoAsyn(initModel.getIvtCid()).execute(new String[]{""});
			
		}
	}
	
	
	
	private static VTCid instance = null;
	
	/**
	 * The instance is created on first use, and every later caller shares it, together with its
	 * account, models and callbacks.
	 */
	public static VTCid getInstance(){
		if(instance == null){
			instance = new VTCid();
		}
		return instance;
	}

	public IVTCid getIVTCid(){
		return iVtcId;
	}
	
	public IVTCid getCallbackFacebook(){
		return callbackFacebook;
	}

	public EnhanceModel getEnhanceModel() {
		return enhanceModel;
	}

	public void setEnhanceModel(EnhanceModel enhanceModel) {
		this.enhanceModel = enhanceModel;
	}
	
	public AccountModel getAccount() {
		return accountModel;
	}

	public void setAccount(AccountModel accountModel) {
		this.accountModel = accountModel;
	}
	
	public void setAccountBalance(AccountBalanceModel balance){
		this.accountBalanceModel = balance;
	}
	
	public AccountBalanceModel getAccountBalance(){
		return accountBalanceModel;
	}
	
	public PaymentModel getPaymentModel() {
		return paymentModel;
	}

	public void setPaymentModel(PaymentModel paymentModel) {
		this.paymentModel = paymentModel;
	}


	/**
	 * This returns an Intent only on the in-app route, and the caller must start it. In every
	 * other case it returns null after showing an alert, showing Payment, or starting an async
	 * link fetch. For example, a payment-type string "1;7;3" splits into three entries, and
	 * because "7" matches, no Intent is returned.
	 */
	public Intent payment(IVTCid iVtcid_,Activity activity){
		// A logged-in state means an account model whose access token is not empty; a null account
		// or an empty token leads to the not-logged-in alert below.
		if(getAccount() != null && !(getAccount().getAccessToken().equals(""))){
			String[] paymentType = VTCid.getInstance().getEnhanceModel().getPaymentType().split(";");
			if(paymentType != null){
				boolean isWapPayment = false;
				for(int i = 0;i < paymentType.length;i++){
					// Entries are compared without trimming, so "1; 7" yields " 7", which does not
					// match and sends the call down the in-app route.
					if(paymentType[i].equalsIgnoreCase("7")){
						isWapPayment = true;
						break;
					}
				}
				if(isWapPayment){
					// With no cached link, the request URL is built from the CP service id plus
					// the account id, name and token. VTCGetGameInfoCallback receives the result,
					// caches it and opens Payment, so the dialog appears only after the network
					// call.
					if((enhanceModel.getPaymentLink() == null || enhanceModel.getPaymentLink().equals(""))){
						String link = EnhanceRequest.getPaymentLink(enhanceModel.getCpServiceId(), accountModel.getAccountId()+"", accountModel.getAccount(), accountModel.getAccessToken());
						IVTCid iVtcId = new VTCGetGameInfoCallback(activity);
						new GetPaymentLinkAsync(activity, iVtcId, null).execute(new String[] { link });
					}else{
						Payment paywap = new Payment(activity);
						paywap.show();
					}
				}else{
					// The device id is read once and cached in the static imei, which logout later
					// hands to Account.logout.
					if(imei == null)
						imei = Util.getDeviceID(activity);
					VTCid.paymentmode = PAYMENT_MODE_NORMAL;
					VTCid.payment_type = PAYMENT_TYPE_NORMAL;
					// The callback is stored only on this branch, so the wap route leaves the
					// previous callback in place.
					this.iVtcId = iVtcid_;
					return new Intent(activity,VTCPaymentActivity.class);
				}
			}else{
				// The alert says the system has no payment list configured.
				new AlertDialog(activity, "Hệ thống chưa cấu hình danh sách payment!");
			}
		}else{
			// The alert says the user has not logged in.
			new AlertDialog(activity, "Bạn chưa đăng nhập tài khoản!");
		}
		return null;
	}
	
	/**
	 * Routing matches payment, but paymentmode and payment_type are set before the branch. The wap
	 * route therefore also leaves the mode at PAYMENT_MODE_ONLY_TELCO.
	 */
	public Intent paymentOnlyTelco(IVTCid iVtcid_,Activity activity){
		if(getAccount() != null && !(getAccount().getAccessToken().equals(""))){
			VTCid.paymentmode = PAYMENT_MODE_ONLY_TELCO;
			VTCid.payment_type = PAYMENT_TYPE_NORMAL;
			String[] paymentType = VTCid.getInstance().getEnhanceModel().getPaymentType().split(";");
			if(paymentType != null){
				boolean isWapPayment = false;
				for(int i = 0;i < paymentType.length;i++){
					if(paymentType[i].equalsIgnoreCase("7")){
						isWapPayment = true;
						break;
					}
				}
				if(isWapPayment){
					if((enhanceModel.getPaymentLink() == null || enhanceModel.getPaymentLink().equals(""))){
						String link = EnhanceRequest.getPaymentLink(enhanceModel.getCpServiceId(), accountModel.getAccountId()+"", accountModel.getAccount(), accountModel.getAccessToken());
						IVTCid iVtcId = new VTCGetGameInfoCallback(activity);
						new GetPaymentLinkAsync(activity, iVtcId, null).execute(new String[] { link });
					}else{
						Payment paywap = new Payment(activity);
						paywap.show();
					}
				}else{
					if(imei == null)
						imei = Util.getDeviceID(activity);
					this.iVtcId = iVtcid_;
					return new Intent(activity,VTCPaymentActivity.class);
				}
			}else{
				new AlertDialog(activity, "Hệ thống chưa cấu hình danh sách payment!");
			}
		}else{
			new AlertDialog(activity, "Bạn chưa đăng nhập tài khoản!");
		}
		return null;
	}
	
	/**
	 * The game token and account id go into static fields before routing, so they persist after a
	 * wap route and into later payment calls; addr is left unchanged.
	 */
	public Intent paymentByCard(IVTCid iVtcid_,final String token_game,int accId,Activity activity){
		
		if(getAccount() != null && !(getAccount().getAccessToken().equals(""))){
			VTCid.gameToken = token_game;
			VTCid.accIdGmo = accId;
			VTCid.paymentmode = PAYMENT_MODE_GMO;
			VTCid.payment_type = PAYMENT_TYPE_NORMAL;
			String[] paymentType = VTCid.getInstance().getEnhanceModel().getPaymentType().split(";");
			if(paymentType != null){
				boolean isWapPayment = false;
				for(int i = 0;i < paymentType.length;i++){
					if(paymentType[i].equalsIgnoreCase("7")){
						isWapPayment = true;
						break;
					}
				}
				if(isWapPayment){
					if((enhanceModel.getPaymentLink() == null || enhanceModel.getPaymentLink().equals(""))){
						String link = EnhanceRequest.getPaymentLink(enhanceModel.getCpServiceId(), accountModel.getAccountId()+"", accountModel.getAccount(), accountModel.getAccessToken());
						IVTCid iVtcId = new VTCGetGameInfoCallback(activity);
						new GetPaymentLinkAsync(activity, iVtcId, null).execute(new String[] { link });
					}else{
						Payment paywap = new Payment(activity);
						paywap.show();
					}
				}else{
					if(imei == null)
						imei = Util.getDeviceID(activity);
					this.iVtcId = iVtcid_;
					return new Intent(activity,VTCPaymentActivity.class);
				}
			}else{
				new AlertDialog(activity, "Hệ thống chưa cấu hình danh sách payment!");
			}
			
			
		}else{
			new AlertDialog(activity, "Bạn chưa đăng nhập tài khoản!");
		}
		
		return null;
	}
	
	/**
	 * This sets the static addr and then delegates. The four-argument overload never resets addr,
	 * so a value set here carries into later calls that do not pass their own.
	 */
	public Intent paymentByCard(final IVTCid iVtcid_,final String gameToken_,final int accId, long addr_,Activity activity)
	{
		addr = addr_;
		return paymentByCard(iVtcid_, gameToken_, accId,activity);
	}
	
	/**
	 * payment_type and addr are written before the login check, so they change even when the
	 * not-logged-in alert is shown. The type is not range-checked; PAYMENT_TYPE_MONTHCARD is 1.
	 */
	public Intent showTopupMonth(final IVTCid iVtcid_,final String gameToken_,final int accId, long addr_,int paymentType_,Activity activity)
	{
		payment_type = paymentType_;
		addr = addr_;
		
		if(getAccount() != null && !(getAccount().getAccessToken().equals(""))){
			VTCid.gameToken = gameToken_;
			VTCid.accIdGmo = accId;
			VTCid.paymentmode = PAYMENT_MODE_GMO;
			
			String[] paymentType = VTCid.getInstance().getEnhanceModel().getPaymentType().split(";");
			if(paymentType != null){
				boolean isWapPayment = false;
				for(int i = 0;i < paymentType.length;i++){
					if(paymentType[i].equalsIgnoreCase("7")){
						isWapPayment = true;
						break;
					}
				}
				if(isWapPayment){
					if((enhanceModel.getPaymentLink() == null || enhanceModel.getPaymentLink().equals(""))){
						String link = EnhanceRequest.getPaymentLink(enhanceModel.getCpServiceId(), accountModel.getAccountId()+"", accountModel.getAccount(), accountModel.getAccessToken());
						IVTCid iVtcId = new VTCGetGameInfoCallback(activity);
						new GetPaymentLinkAsync(activity, iVtcId, null).execute(new String[] { link });
					}else{
						Payment paywap = new Payment(activity);
						paywap.show();
					}
				}else{
					if(imei == null)
						imei = Util.getDeviceID(activity);
					this.iVtcId = iVtcid_;
					return new Intent(activity,VTCPaymentActivity.class);
				}
			}else{
				new AlertDialog(activity, "Hệ thống chưa cấu hình danh sách payment!");
			}
		}else{
			new AlertDialog(activity, "Bạn chưa đăng nhập tài khoản!");
		}
		return null;
	}
		
	/**
	 * Show Login UI
	 * @param: iVtcid_ :Callback Listener for processing  
	 * @param: activity : Calling Activity 
	 * @param: native_mode : Opening mode
	 * @return: Intent for login
	 * */
	public Intent login(IVTCid iVtcid_,Activity activity, int native_mode){
		Intent in = null;
		// Nothing is validated here, and the method always returns a non-null Intent for
		// VTCidActivity; only the device id is cached on first use.
		if(imei == null)
			imei = Util.getDeviceID(activity);
		this.iVtcId = iVtcid_;
		Log.d("LOGIN1", nativeMode+"");
		// The mode is logged before and after the assignment; because nativeMode is static, the
		// new value stays until the next login or loginGate call.
		nativeMode = native_mode;
		Log.d("LOGIN1", nativeMode+"");
		in = new Intent(activity,VTCidActivity.class);
		return in;
	}
	
	
	/**
	 * Sets the login callback and switches to gate mode
	 * @param: iVtcid_ :Callback Listener for processing  
	 * No return value
	 * */
	
	public void loginGate(IVTCid iVtcid_){
		// No Intent is produced; the method only records the callback and sets the static
		// nativeMode.
		this.iVtcId = iVtcid_;
		nativeMode = 7;
	}
	
	/**
	 * Logout method. 
	 * */
	public void logout(){
		Log.d("LOGINLOGOUT", "logout");
		// imei is still null here if neither login nor an in-app payment route has run before.
		Account.logout(imei);
		// Resets mode to NATIVE_MODE, not UNDIFINED_MODE.
		mode = NATIVE_MODE;
		// Only mode and logged change; the shared instance keeps its account and models.
		logged = false;
	}
	
	public void addVcoin(Activity currentContext)
	{
		// Payment is shown only when a link is already cached; otherwise the call does nothing,
		// with no alert and no fetch.
		if(enhanceModel != null && enhanceModel.getPaymentLink() != null && !enhanceModel.getPaymentLink().equals(""))
		{
			Payment payment = new Payment(currentContext);
			payment.show();
		}
	}
	
	/**
	 * Within this class the flag is only ever set to false, in logout.
	 */
	public static boolean logged = false;
	
	/**
	 * The activity argument is not read; the result is the static flag alone.
	 */
	public static boolean isLogged(Activity context){
		return logged;
	}

	/**
	 * The star-balance request combines partnerId, the fixed values 21, "android" and 1, the
	 * account id and token, and environment, and GetAccountBalanceAsync reports to the given
	 * callback. Without an account nothing runs and the callback is never called.
	 */
	public void queryAccountBalance(Activity currentContext,IVTCid iVtcid_){
		if(accountModel != null){
			String accountBalance_ = VTCidRequest.getStarBalance(partnerId, 21, "android", 1, accountModel.getAccountId(), accountModel.getAccessToken(), environment);
			GetAccountBalanceAsync getAccountBalance = new GetAccountBalanceAsync(currentContext,iVtcid_);
			getAccountBalance.execute(new String[] { accountBalance_ });
		}
		
	}
	
	/**
	 * The result is true once the request is queued, not when the bet succeeds. It is false when
	 * no account is set or when building the request throws, for example when partnerId is not a
	 * decimal integer and Integer.parseInt fails.
	 */
	public boolean setBet(Activity currentContext,int totalBet,String game_data){
		boolean result = false;
		if(accountModel != null){
			String bet_data = "";
			try{
				bet_data = GameBettingRequest.setBet(Integer.parseInt(partnerId), accountModel.getAccessToken(), accountModel.getAccountId(), accountModel.getAccount() , totalBet, game_data);
			}catch(Exception e){
				return result;
			}
			SetBetAsync setBet = new SetBetAsync(currentContext);
			setBet.execute(new String[] {bet_data});
			result = true;
		}
		return result;
	}
	
	public void showWapView(Activity currentContext,String link){
		// A null link throws on length(). An empty link stays empty when there is no enhance model
		// or its event link is null.
		if(link.length() == 0 && getEnhanceModel() != null){
			// Fall back to the event link when no link is given
			String linkEvent = getEnhanceModel().getLinkEvent();
			if(linkEvent != null){
				link = linkEvent;
			}
		}
		ShowWapView wapView = new ShowWapView(currentContext);
		wapView.show(link);
	}
	
	/**
	 * This opens VTCLoginFacebookActivity with TYPEUSED 1, the friend count and CUSTOM set to
	 * false; without an account nothing opens.
	 */
	public void inviteFacebook(Activity currentContext,int friendsigned){
		if(getInstance() != null){
			if(getInstance().getAccount() != null){
				Intent in = new Intent(currentContext,VTCLoginFacebookActivity.class);
				in.putExtra("TYPEUSED",1);
				in.putExtra("COUNT", friendsigned);
				in.putExtra("CUSTOM", false);
				currentContext.startActivity(in);
			}
		}
	}
	/**
	 * The callback is replaced even when no account exists and no activity starts; TYPEUSED is 3
	 * on this path.
	 */
	public void loginFacebook(Activity currentContext,IVTCid iVtcid_){
		callbackFacebook = iVtcid_;
		if(getInstance().getAccount() != null){
			Intent in = new Intent(currentContext,VTCLoginFacebookActivity.class);
			in.putExtra("TYPEUSED",3);
			currentContext.startActivity(in);
		}
	}
	/**
	 * This writes the same callbackFacebook field as loginFacebook, so a later call to either
	 * replaces the other's callback.
	 */
	public void loginGoogle(Activity currentContext,IVTCid iVtcid_){
		callbackFacebook = iVtcid_;
		if(getInstance().getAccount() != null){
			Intent in = new Intent(currentContext,VTCLoginGooglePlusActivity.class);
			in.putExtra("TYPEUSED",1);
			currentContext.startActivity(in);
		}
	}

	/**
	 * This matches the two-argument inviteFacebook except that CUSTOM comes from the caller.
	 */
	public void inviteFacebook(Activity currentContext,int friendsigned,boolean isShowDialog){
		if(getInstance() != null){
			if(getInstance().getAccount() != null){
				Intent in = new Intent(currentContext,VTCLoginFacebookActivity.class);
				in.putExtra("TYPEUSED",1);
				in.putExtra("COUNT", friendsigned);
				in.putExtra("CUSTOM", isShowDialog);
				currentContext.startActivity(in);
			}
		}
	}
	
	/**
	 * This opens VTCLoginFacebookActivity with TYPEUSED 2, passing the feed fields as given under
	 * the extra keys shown, nulls included.
	 */
	public void publishFacebook(Activity currentContext,String message,String name, String caption, String des, String linkImage, String link){
		if(getInstance() != null){
			if(getInstance().getAccount() != null){
				Intent in = new Intent(currentContext,VTCLoginFacebookActivity.class);
				in.putExtra("TYPEUSED",2);
				in.putExtra("message", message);
				in.putExtra("nameFeed", name);
				in.putExtra("caption", caption);
				in.putExtra("description", des);
				in.putExtra("linkPicture", linkImage);
				in.putExtra("link", link);
				currentContext.startActivity(in);
			}
		}
	}
	
	/**
	 * As a non-static inner class, each instance keeps a reference to its enclosing VTCid as well
	 * as the activity it was given.
	 */
	class VTCGetGameInfoCallback implements IVTCid{

		private Activity currentActivity = null;
		
		public VTCGetGameInfoCallback(Activity context){
			currentActivity = context;
		}
		@Override
		public void requestResult(int callback_action, int response_code, String response_data) {
			// Only response code -1 is handled, and any other code is dropped without showing
			// anything.
			if(response_code == -1){				
				switch(callback_action){
					case VTCid.GET_PAYMENT_LINK:
						EnhanceModel enhanceModelTmp = VTCid.getInstance().getEnhanceModel();
						// Caching the link on the shared enhance model makes the next payment call
						// open Payment directly instead of fetching again.
						enhanceModelTmp.setPaymentLink(response_data);
						
						AccountModel accountModel = VTCid.getInstance().getAccount();
						if(accountModel != null){
							// The enhance model's download link is copied onto the account when an
							// account is set.
							accountModel.setLinkDownload(enhanceModelTmp.getLinkDownload());
						}
						Payment payWap = new Payment(currentActivity);
						payWap.show();
						break;
				}
			}
		}
		
	}
}
