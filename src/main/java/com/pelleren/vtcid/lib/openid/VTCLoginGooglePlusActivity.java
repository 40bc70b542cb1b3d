/*
 * Signs the user in with a Google account and then with the VTC account server. onCreate checks
 * connectivity, shows a progress dialog and starts a one-minute timer that closes the screen;
 * onStart connects a GoogleApiClient, onConnectionFailed launches the resolution screen and
 * onActivityResult reconnects. onConnected reads the account email and chains three AsyncTasks:
 * getAccessToken gets an OAuth token or starts a consent screen, getIdAccount reads the Google id
 * from the userinfo endpoint, and in LOGIN mode checkActiveFacebook posts the activity check and
 * stores the returned AccountModel on VTCid. Every outcome is reported through an IVTCid callback,
 * failures through callBackCanceled.
 */
package com.pelleren.vtcid.lib.openid;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.service.TrackingDeviceAsyn;
import com.pelleren.vtcid.lib.util.Util;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.belretro.app360.sdk.scopedid.ScopedUser;

public class VTCLoginGooglePlusActivity extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Modes read from the "TYPEUSED" extra: LOGIN runs the server check, and any other value only
     * reports success through the Facebook callback once the Google id is known.
     */
    public static final int LOGIN = 0;
    public static final int LOGIN_GETID = 1;
    private static final int GOOGLE = 2;
    private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
    private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
    /**
     * Both the connection resolution and the token consent screen use this code, so
     * onActivityResult handles them the same way.
     */
    private static final int RC_SIGN_IN = 0;
    /**
     * Static, so these values outlive the activity; each is written by one step and read by the
     * next (email by the token task, token by the userinfo request).
     */
    public static String id_google = "";
    public static String email_google = "";
    public static String token_google = "";
    /**
     * Message id for the one-minute timeout handled by mHandler.
     */
    private final int CANCEL_DIALOG = 1;
    /**
     * Set while a resolution screen is open, so later connection failures do not launch a second
     * one.
     */
    private boolean mIntentInProgress;
    private GoogleApiClient mGoogleApiClient = null;
    private int typeUsed = LOGIN;
    private ProgressDialog pDialog = null;
    private Activity activity;
    private Handler mHandler;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, which is LOGIN.
            this.typeUsed = extras.getInt("TYPEUSED");
        }
        if (!Util.isConnectingToInternet(this)) {
            Toast.makeText(VTCLoginGooglePlusActivity.this, "Bạn vui lòng kiểm tra lại kết nối Internet", Toast.LENGTH_SHORT).show();
            IVTCid callback = VTCid.getInstance().getIVTCid();
            if (callback != null) {
                callback.requestResult(VTCid.LOGIN, 0, "Bạn vui lòng kiểm tra lại kết nối Internet");
            }
            // Calling finish inside onCreate skips onStart, so the GoogleApiClient, which is never
            // built on this path, is not touched.
            this.finish();
        } else {
            activity = VTCLoginGooglePlusActivity.this;
            pDialog = ProgressDialog.show(VTCLoginGooglePlusActivity.this, null, "Xin vui lòng đợi trong giây lát", true);
            // Runs on the main thread; a dialog or activity that is already gone makes dismiss or
            // finish throw, and that exception is ignored.
            mHandler = new Handler(new Handler.Callback() {
                public boolean handleMessage(Message msg) {
                    if (msg.what == CANCEL_DIALOG) {
                        try {
                            pDialog.dismiss();
                            activity.finish();
                        } catch (Exception e) {
                        }
                    }
                    return false;
                }
            });
            // After 60000 ms (one minute) the dialog is dismissed and the screen closes, whatever
            // stage sign-in has reached, without calling any callback.
            mHandler.sendEmptyMessageDelayed(CANCEL_DIALOG, 60000);
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(Plus.API)
                    .addScope(Plus.SCOPE_PLUS_LOGIN).build();
        }
    }

    /**
     * Reconnects at once when the connection is suspended.
     */
    public void onConnectionSuspended(int cause) {
        mGoogleApiClient.connect();
    }

    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    public void onStop() {
        super.onStop();
        // Disconnects only if connected; a client that is still connecting is left alone.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case DIALOG_GET_GOOGLE_PLAY_SERVICES:
                int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
                if (available != ConnectionResult.SUCCESS) {
                    if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
                        return GooglePlayServicesUtil.getErrorDialog(available, this,
                                REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
                    }
                    dialog = new AlertDialog.Builder(this)
                            .setMessage(MomentUtil.plus_generic_error).setCancelable(true)
                            .create();
                } else {
                    dialog = null;
                }
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * A non-OK result, such as the user backing out, ends the login with an empty message; an OK
     * result clears the guard and reconnects unless a connection is already under way, which leads
     * to onConnected or another onConnectionFailed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_SIGN_IN:
                if (resultCode != RESULT_OK) {
                    callBackCanceled("");
                    break;
                }
                mIntentInProgress = false;
                if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
                break;
        }
    }

    public void onConnected(Bundle connectionHint) {
        email_google = Plus.AccountApi.getAccountName(mGoogleApiClient);
        Log.d("VTCGOOGLE", email_google);
        // An empty account name triggers another connect instead of a token request.
        if (email_google.equals("")) {
            mGoogleApiClient.connect();
        } else {
            new getAccessToken().execute("");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (!mIntentInProgress && result.hasResolution()) {
            try {
                mIntentInProgress = true;
                startIntentSenderForResult(result.getResolution().getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution cannot be sent, the guard is cleared and the connection is
                // retried.
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    /**
     * True as soon as any network reported by the ConnectivityManager is in the CONNECTED state.
     */
    public boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // tracking
    private void trackingDevice() {
        String request = VTCidRequest.trackingDevice(VTCid.partnerId, 59, "android", 1, VTCid.environment, VTCid.getInstance().getAccount().getAccountId(), VTCid.getInstance().getAccount().getAccount(), Util.getMacAddress(activity), Util.getDeviceID(activity), Util.getUserAgent());
        new TrackingDeviceAsyn(activity).execute(request);
    }

    // Closes the screen and tells the caller that the login failed.
    private void callBackCanceled(String message) {
        // Dismisses the dialog first, then reports result code 0 with the message as data, then
        // closes the screen.
        Util.dissMisDialog(pDialog);
        IVTCid callback = VTCid.getInstance().getIVTCid();
        if (callback != null) {
            callback.requestResult(VTCid.LOGIN, 0, message);
        }
        finish();
    }

    /**
     * Sends a prebuilt request string through Connect to the host and port held in
     * FacebookRequests; onPostExecute parses the reply as JSON.
     */
    class checkActiveFacebook extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... request) {
            Connect connect = new Connect(activity, FacebookRequests.host, FacebookRequests.port, true, false, VTCid.TIMEOUT);
            return connect.sendData(request[0]);
        }

        protected void onPostExecute(String result) {
            Util.dissMisDialog(pDialog);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int res = jsonObject.getInt("ResponseStatus");
                // Status -24 and -48 only show a toast; because they are not positive, they then
                // fall through to the failure branch below.
                if (res == -24) {
                    Toast.makeText(activity, "Tài khoản BLOCK 24h (Do nhập sai thông tin tài khoản)", Toast.LENGTH_LONG).show();
                }
                if (res == -48) {
                    Toast.makeText(activity, "Tài khoản "
                                    + "VTC"
                                    + " của bạn đang bị khóa, vui lòng truy cập http://support.example và cung cấp thông tin chính xác để được mở khóa sớm nhất",
                            Toast.LENGTH_LONG).show();
                }
                // Any positive status is a success. For example, -24 shows the block toast and
                // then reaches callBackCanceled, which passes the raw reply string on.
                if (res > 0) {
                    AccountModel account = new AccountModel();
                    account.setLoginType(2);
                    // The account id and name come from the first row of "#result-set-1"; the
                    // balances and the access token are read from the top level.
                    JSONArray jsonArr = jsonObject.getJSONArray("#result-set-1");
                    account.setAccountId(jsonArr.getJSONObject(0).getInt("AccountID"));
                    account.setAccount(jsonArr.getJSONObject(0).getString("AccountName"));
                    account.setTotalVcoinPayment(jsonObject.getInt("VcoinPayment"));
                    account.setTotalVcoinGame(jsonObject.getInt("VcoinGame"));
                    account.setAccessToken(jsonObject.getString("AccessToken"));
                    // The account is stored before the callback and trackingDevice run, because
                    // trackingDevice reads it back from VTCid.
                    VTCid.getInstance().setAccount(account);
                    Util.sendEventMobileAppTracker(account.getAccount(), account.getAccountId(), "", account.getIdFb(), "", "Đăng nhập");
                    IVTCid callback = VTCid.getInstance().getIVTCid();
                    if (callback != null) {
                        callback.requestResult(VTCid.LOGIN, Activity.RESULT_OK, result);
                    }
                    Util.dissMisDialog(pDialog);
                    trackingDevice();
                    activity.finish();
                    // Also closes the current VTCidActivity screen, if one is set.
                    if (VTCidActivity.activity != null) {
                        VTCidActivity.activity.finish();
                    }
                } else {
                    VTCid.getInstance().setAccount(null);
                    callBackCanceled(result);
                }
            } catch (JSONException e) {
                callBackCanceled("Bạn vui lòng kiểm tra lại kết nối Internet");
                Util.dissMisDialog(pDialog);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches an OAuth token for the plus.login scope for email_google. IOException and
     * GoogleAuthException leave the result null; a UserRecoverableAuthException keeps the consent
     * intent for onPostExecute.
     */
    class getAccessToken extends AsyncTask<String, Integer, String> {
        private Intent consent = null;

        @Override
        protected String doInBackground(String... request) {
            String data = null;
            try {
                String scopes = "oauth2:https://www.googleapis.com/auth/plus.login";
                data = GoogleAuthUtil.getToken(activity, email_google, scopes);
            } catch (IOException e) {
            } catch (UserRecoverableAuthException e) {
                consent = e.getIntent();
            } catch (GoogleAuthException e) {
            }
            return data;
        }

        protected void onPostExecute(String result) {
            // Consent asked for: the client connects again when the user has given it.
            if (consent != null) {
                // Disconnecting means the connect in onActivityResult starts afresh, leading to
                // onConnected and a new token request.
                mGoogleApiClient.disconnect();
                startActivityForResult(consent, RC_SIGN_IN);
                return;
            }
            // A null token with no consent intent means an IO or auth error.
            if (result == null) {
                callBackCanceled(MomentUtil.plus_generic_error);
                return;
            }
            token_google = result;
            // The token is sent as the access_token query parameter of the userinfo request.
            new getIdAccount().execute("https://www.googleapis.com/oauth2/v2/userinfo?access_token=" + token_google);
        }
    }

    class getIdAccount extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String json = "";
            JSONParser jsonParser = new JSONParser();
            try {
                // On NetworkErrorException json stays "", so new JSONObject("") fails in
                // onPostExecute and the login ends with the generic error.
                json = jsonParser.makeHttpRequest(params[0]).toString();
            } catch (NetworkErrorException e) {
                e.printStackTrace();
            }
            return json;
        }

        protected void onPostExecute(String result) {
            try {
                JSONObject obj = new JSONObject(result);
                id_google = obj.getString("id");
                Log.d("VTCGOOGLE", id_google);
                if (typeUsed == LOGIN) {
                    String chanel = "", subChanel = "", merchantId = "";
                    // The channel, sub-channel and merchant id stay empty strings when there is no
                    // current ScopedUser.
                    ScopedUser currentUser = ScopedUser.getCurrentUser();
                    if (currentUser != null) {
                        chanel = currentUser.getChannel();
                        subChanel = currentUser.getSubChannel();
                        merchantId = currentUser.getId();
                    }
                    // Command 3 with the Google partner code, the partner account id "0", the
                    // email as the account, and an empty fb_token.
                    String data = FacebookRequests.checkActiveFacebook(VTCid.partnerId,
                            3, "android", VTCid.PARTNER_GOOGLE,
                            "0", email_google, "", chanel, subChanel, merchantId,
                            VTCid.privateKey, VTCid.environment);
                    new checkActiveFacebook().execute(data);
                } else {
                    // In any mode other than LOGIN, success is reported only through the Facebook
                    // callback, and the account server is not contacted.
                    IVTCid callback = VTCid.getInstance().getCallbackFacebook();
                    if (callback != null) {
                        callback.requestResult(VTCid.LOGIN_SUCCESS_FACEBOOK, Activity.RESULT_OK, "LOGIN SUCCESS");
                    }
                    finish();
                }
            } catch (Exception e) {
                callBackCanceled(MomentUtil.plus_generic_error);
            }
        }
    }
}
