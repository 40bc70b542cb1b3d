package vn.belretro.app360.sdk;

import android.content.Context;
import android.util.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.belretro.app360.sdk.scopedid.App360Service;
import vn.belretro.app360.sdk.scopedid.ScopedUser;
import vn.belretro.app360.sdk.scopedid.SessionManager;
import vn.belretro.app360.sdk.scopedid.data.Version;

public class App360SDK {
	private static final String SDK_VERSION = "v1.2.1";
	private static Context ctx;
	private static String appId;
	private static String appSecret;
	private static final String TAG = App360SDK.class.getSimpleName();
	
	private App360SDK() {}
	
	/**
	 * Initialize the SDK. This method must be called before any other methods in the SDK.
	 * @param _appId Your application ID.
	 * @param _appSecret Your application secret.
	 * @param _ctx Application Context.
	 * @param initListener onSuccess - the SDK is initialized and ready to use;
	 *                     onFailure - error during init.
	 */
	public static void initialize(String _appId, String _appSecret, Context _ctx,InitListener initListener) {
		// Fields are set before any request starts, so code reached from here can read them
		// through the static getters.
		ctx = _ctx;
		appId = _appId;
		appSecret = _appSecret;
		
		// Session setup and the version check run in the same call; onSuccess only tells the
		// listener that the session callback succeeded, whatever the version check returns.
		SessionManager.getSession(new SessionManager.SessionCallback() {
			
			@Override
			public void onSuccess() {
				initListener.onSuccess();
				
			}
			
			@Override
			public void onFailure(Exception e) {
				initListener.onFailure(e);
				
			}
		});
		checkVersion();
	}
	
	private static void checkVersion() {
		App360Service service = App360Service.Factory.newInstance();
		service.getNewestVersion(new Callback<Version>() {

			@Override
			public void success(Version result, Response response) {
				// Any mismatch is logged, older or newer, because the check is case-insensitive
				// equality and not an ordering.
				if (!result.getVersionName().equalsIgnoreCase(getVersion())) {
					Log.i(TAG, String.format("Newer version %s available since %s. %s", result.getVersionName(), 
							result.getMetadata().getCreationTime(), result.getMessage()));
				}
				
			}

			@Override
			public void failure(RetrofitError error) {
				// A failed check is only logged and never reaches the init listener.
				Log.i(TAG, "Failed to check for newest SDK version", error);
				
			}});
	}
	
	/**
	 * 
	 * @return The SDK version
	 */
	public static String getVersion() {
		return SDK_VERSION;
	}
	
	/**
	 * Clear the current session and user.
	 */
	public static void clearSession() {
		// Both are cleared, so later calls start without a session or a user.
		SessionManager.clearSession();
		ScopedUser.clearUser();
	}
	
	/**
	 * 
	 * @return Application ID given as input to API
	 */
	public static String getAppId() {
		return appId;
	}
	
	/**
	 * 
	 * @return Application secret given as input to API
	 */
	public static String getAppSecret() {
		return appSecret;
	}
	
	

	/**
	 * 
	 * @return Android Application Context given as input to API
	 */
	public static Context getContext() {
		return ctx;
	}
}
