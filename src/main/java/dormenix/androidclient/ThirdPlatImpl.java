package dormenix.androidclient;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.privoza.jni.GameActivity;
import com.privoza.thirdplat.IThirdPlat;

/**
 * 越南 VTCid 平台：GameActivity 按类名加载它，引擎的登录、支付和网页调用经由它到达 VTCid SDK
 */
public class ThirdPlatImpl implements IThirdPlat, IVTCid {
	private static final String TAG = "huanxian";

	private GameActivity activity;
	private AccountModel account = null;
	private String gameToken = "";
	private int gameUid = 0;
	/**
	 * 0 after each successful login and 1 once the engine calls setMarkLogout; getMarkLogout
	 * reports it unchanged otherwise.
	 */
	private int markLogout = 0;

	public ThirdPlatImpl(GameActivity activity) {
		this.activity = activity;
		// initSDK runs in the constructor, so the SDK is set up before any engine call reaches
		// this object.
		initSDK();
	}

	@Override
	public void initSDK() {
		InitModel initModel = new InitModel();
		initModel.setActivity(activity);
		// Registers this object as the SDK's IVTCid, so the SDK's results arrive in requestResult.
		initModel.setIvtCid(this);
		initModel.setVTCID(true);
		VTCid.initWithAppID(initModel);
	}

	/**
	 * SDK 的回调：登录成功后记下账号，getToken / getUid 从它取值
	 */
	@Override
	public void requestResult(int action, int code, String data) {
		Log.i(TAG, "VTCid " + action + " " + code + " " + data);
		// Only a successful LOGIN with an account present replaces the stored account; any other
		// action or code is only logged and leaves account as it was.
		if (action == VTCid.LOGIN && code == Activity.RESULT_OK && VTCid.getInstance().getAccount() != null) {
			account = VTCid.getInstance().getAccount();
			markLogout = 0;
		}
	}

	@Override
	public void setTokenAndUid(String token, String uid) {
		gameToken = token;
		// uid must be a decimal int, or Integer.parseInt throws NumberFormatException after
		// gameToken has already been replaced.
		gameUid = Integer.parseInt(uid);
	}

	@Override
	public void doLogin() {
		// The SDK's login intent is built and started on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Intent intent = VTCid.getInstance().login(ThirdPlatImpl.this, activity,
						VTCid.NATIVE_MODE_ID | VTCid.NATIVE_MODE_FACEBOOK | VTCid.NATIVE_MODE_GOOGLEPLUS);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public void clearAuthCode() {
		account = null;
	}

	@Override
	public String getToken() {
		// Returns "" before login and after clearAuthCode or exit.
		return account == null ? "" : account.getAccessToken();
	}

	@Override
	public int getUid() {
		// Returns 0 before login and after clearAuthCode or exit.
		return account == null ? 0 : account.getAccountId();
	}

	@Override
	public int getMarkLogout() {
		return markLogout;
	}

	@Override
	public void setMarkLogout() {
		markLogout = 1;
	}

	/**
	 * 游戏上报角色信息，服务器号交给 SDK 的支付使用
	 */
	@Override
	public void getUserInfo(String name, int level, int serverId) {
		// Only serverId goes to the SDK, into its static addr.
		VTCid.addr = serverId;
	}

	@Override
	public void exit() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// logout is called only while the SDK holds an account; the local account is
				// cleared either way before the activity finishes.
				if (VTCid.getInstance().getAccount() != null) {
					VTCid.getInstance().logout();
				}
				account = null;
				activity.finish();
			}
		});
	}

	@Override
	public void goPay(int money, final int serverId) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Uses the token and uid from setTokenAndUid, which are "" and 0 until it is
				// called; a null intent opens nothing.
				Intent intent = VTCid.getInstance().paymentByCard(ThirdPlatImpl.this, gameToken, gameUid, serverId, activity);
				if (intent != null) {
					activity.startActivity(intent);
				}
			}
		});
	}

	@Override
	public void goPay(String charge_data) {
		showWapView(charge_data);
	}

	@Override
	public void goBBS(String bbsURL, String user_status) {
		showWapView(bbsURL);
	}

	@Override
	public void goUserTick(String bbsURL, String user_status) {
		showWapView(bbsURL);
	}

	@Override
	public void goShequ(String user_status, String buildVersion) {
		// An empty link, so the SDK shows its event page.
		showWapView("");
	}

	@Override
	public void LoadAd() {
		showWapView("");
	}

	/**
	 * 打开网页，空链接时 SDK 改用活动链接
	 */
	private void showWapView(final String link) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				VTCid.getInstance().showWapView(activity, link);
			}
		});
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}
}
