/*
 * Runs a Facebook login through SimpleFacebook and then, depending on the TYPEUSED extra,
 * completes an account login, publishes a feed story or sends app invites to a page of invitable
 * friends. onCreate starts the login. mOnLoginListener passes each outcome to VTCOpenIdCallback,
 * which then publishes, loads the profile, or checks the Facebook identity with the server through
 * the checkActiveFacebook task. Profile data and the access token are kept in static fields that
 * the later steps read, so the profile must load before the server check or an invite is sent.
 * Results go back to the IVTCid callbacks held by VTCid, and each path ends by finishing this
 * screen and, on several paths, VTCidActivity.activity.
 */
package com.pelleren.vtcid.lib.openid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Settings;
import com.facebook.widget.WebDialog;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidRequest;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgVtcLogo;
import com.pelleren.vtcid.lib.login.Account;
import com.pelleren.vtcid.lib.service.TrackingDeviceAsyn;
import com.pelleren.vtcid.lib.util.ImageUtil;
import com.pelleren.vtcid.lib.util.Util;
import com.squareup.picasso.Picasso;
import com.vtc.fb.Permission;
import com.vtc.fb.SimpleFacebook;
import com.vtc.fb.entities.Feed;
import com.vtc.fb.entities.Profile;
import com.vtc.fb.listeners.OnLoginListener;
import com.vtc.fb.listeners.OnLogoutListener;
import com.vtc.fb.listeners.OnProfileListener;
import com.vtc.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.belretro.app360.sdk.scopedid.ScopedUser;

/**
 * The SimpleFacebook instance and the profile fields below are static, so a later instance of this
 * screen sees values left by an earlier one until onCreate clears uid and access_token.
 */
public class VTCLoginFacebookActivity extends Activity {

    // SimpleFacebook
    public static SimpleFacebook mSimpleFacebook;
    /**
     * The only permission publishStory checks for; if the session lacks it, a publish permission
     * request is made before posting.
     */
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Filled by the profile request and read by the server check, the invite result and the
     * account model; onCreate clears uid and access_token but not email or name.
     */
    public static String email = "";
    public static String uid = "";
    public static String access_token="";
    public static String name="";

    // ProgressDialog
    private ProgressDialog mProgress;
    /**
     * Set to this in onCreate; listeners and inner classes use it as the context for toasts and
     * for finishing.
     */
    public Activity activity;

    // Facebook resultcode
    public static final int LOGIN_OPENID = 0;
    /**
     * Values of the TYPEUSED extra that select the mode: LOGIN_OPENID, INVITE_FB, PUBLISH_FEED or
     * LOGIN_FACEBOOK.
     */
    public static final int INVITE_FB = 1;
    public static final int PUBLISH_FEED = 2;
    /**
     * LOGIN_SUCCESS shares the value 2 with PUBLISH_FEED, but it is only an action id for
     * VTCOpenIdCallback and is compared against actionId, never against typeUsed.
     */
    public static final int LOGIN_SUCCESS = 2;
    /**
     * LOGIN_FACEBOOK is both a TYPEUSED value and the action id for a finished login or profile
     * attempt.
     */
    public static final int LOGIN_FACEBOOK = 3;

    // Callback
    public boolean pendingPublishReauthorization = false;
    /**
     * Receives login and profile outcomes; it is created in onCreate only when the device is
     * online.
     */
    private VTCOpenIdCallback callback = null;

    public static AppEventsLogger logger = null;

    /**
     * Comma-separated friend ids for the requests dialog, built from a list's toString with the
     * brackets replaced by spaces.
     */
    private String idRequest = "";
    /**
     * Set from the TYPEUSED extra; getInt yields 0, which is LOGIN_OPENID, when the extra is
     * absent.
     */
    private int typeUsed = LOGIN_OPENID;

    /**
     * Story fields from the extras, kept so publishStory can be called again after a publish
     * permission request returns.
     */
    private String nameFeed = "";
    private String caption = "";
    private String description = "";
    private String linkPicture = "";
    private String link = "";
    private FriendsAdapter adapter;
    /**
     * Friends loaded for the current page; the adapter, the select-all box, the search and the
     * invite button all read this list.
     */
    private ArrayList<Item> listItem = null;
    /**
     * Page size for invites, replaced by the COUNT extra in invite mode; start and end mark the
     * slice of the invitable list that is loaded.
     */
    private int numberInvite = 50;
    private int start = 0;
    private int end = 0;
    private VTCLoginFacebookLayout loginFacebookLayout = null;
    /**
     * From the CUSTOM extra: true shows the friend grid so the user can pick, false invites the
     * whole page at once.
     */
    private boolean isCustom = false;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to SimpleFacebook first, whatever the request code, before this
        // screen acts on the result code.
        mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
        // Back from the publish permission request: the post waits for this to be sent.
        if (pendingPublishReauthorization && resultCode == RESULT_OK) {
            // Cleared first so only one retry follows each permission request.
            pendingPublishReauthorization = false;
            publishStory(nameFeed, caption, description, linkPicture, link);
        }

        // Any cancelled result, from login or from a permission request, is treated as a failed
        // login and closes the screen.
        if(resultCode == RESULT_CANCELED){
            hideDialog();
            Toast.makeText(activity,"Đăng nhập Facebook thất bại",Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivers the delayed CANCEL_DIALOG message; it stays null in invite mode, which has no
     * timeout.
     */
    private Handler mHandler;
    private final int CANCEL_DIALOG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle must be present, because it is read without a null check.
        typeUsed = bundle.getInt("TYPEUSED");
        if ( typeUsed == PUBLISH_FEED ) {
            nameFeed = bundle.getString("nameFeed");
            caption = bundle.getString("caption");
            description = bundle.getString("description");
            linkPicture = bundle.getString("linkPicture");
            link = bundle.getString("link");
        }
        if (typeUsed == INVITE_FB) {
            numberInvite = bundle.getInt("COUNT");
            isCustom = bundle.getBoolean("CUSTOM");
        }
        idList = new ArrayList<String>();
        // Offline: the IVTCid callback gets a LOGIN result with code 0 and the toast text, and no
        // Facebook work starts.
        if (!Util.isConnectingToInternet(this)) {
            Toast.makeText(this,"Bạn vui lòng kiểm tra lại kết nối Internet",Toast.LENGTH_SHORT).show();
            IVTCid mIVTCid = VTCid.getInstance().getIVTCid();
            if (mIVTCid != null) {
                mIVTCid.requestResult(VTCid.LOGIN, 0, "Bạn vui lòng kiểm tra lại kết nối Internet");
            }
            finish();
        }
        else{
            // Created before any login call; onActivityResult and every request below use this
            // instance.
            mSimpleFacebook = SimpleFacebook.getInstance(this);
            // The app version and event activation are applied only when nativeMode is NATIVE_MODE_FACEBOOK.
            if (VTCid.nativeMode == VTCid.NATIVE_MODE_FACEBOOK) {
                Settings.setAppVersion("CP " + VTCid.partnerId);
                AppEventsLogger.activateApp(this, VTCid.appIdFacebook);
            }
            callback = new VTCOpenIdCallback();
            activity = this;
            // Invite mode skips the timeout, so the friend grid can stay open without the screen
            // closing.
            if (typeUsed != INVITE_FB) {
                // Close the screen if nothing has finished within 90 seconds
                mHandler = new Handler(new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        // Any exception from dismissing or finishing is ignored, so the delayed
                        // message cannot crash the app.
                        if (msg.what == CANCEL_DIALOG) {
                            try {
                                hideDialog();
                                activity.finish();
                            } catch (Exception e) {
                            }

                        }
                        return false;
                    }
                });
                // 90000 ms is 90 seconds from this point.
                mHandler.sendEmptyMessageDelayed(CANCEL_DIALOG, 90000);
            }
            // The progress dialog stays up through login and profile loading; the paths that
            // follow call hideDialog.
            showDialog();
            // The friend grid layout is built in every mode but stays hidden until a custom invite
            // list is loaded.
            loginFacebookLayout = new VTCLoginFacebookLayout(getApplicationContext());
            activity.setContentView(loginFacebookLayout.layout);
            loginFacebookLayout.layout.setVisibility(View.GONE);
            // Select-all changes the check state of every loaded friend, including friends hidden
            // by a search filter, then redraws the grid; listItem is loaded before the grid is
            // shown.
            loginFacebookLayout.chkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton cbtn, boolean check) {
                    if (!check) {
                        for (int i = 0; i < listItem.size(); i++) {
                            listItem.get(i).setCheck(false);
                        }
                    } else {
                        for (int i = 0; i < listItem.size(); i++) {
                            listItem.get(i).setCheck(true);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // Cleared before login so that a failed login reaches the empty-value check in
            // VTCOpenIdCallback instead of reusing values from an earlier run.
            uid = "";
            access_token = "";
            // Starts the chain: the login listener, then VTCOpenIdCallback, then the profile, the
            // publish or the server check.
            loginExample();

            // Only wires up the search box and button; filtering happens when the user uses them.
            searchFriends( this, loginFacebookLayout.gridInvite);
            loginFacebookLayout.btnInvite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the full listItem, not the filtered view, so friends checked before a
                    // search are still invited.
                    ArrayList<String> idInviteFriends = new ArrayList<String>();
                    for (int i = 0; i < listItem.size(); i++) {
                        if (listItem.get(i).isCheck()) {
                            idInviteFriends.add(listItem.get(i).getId());
                        }
                    }
                    if (idInviteFriends != null) {
                        if (idInviteFriends.size() > 0) {
                            // Example: ids [11, 22] become " 11, 22 " after the brackets are
                            // replaced.
                            idRequest = idInviteFriends.toString();
                            idRequest = idRequest.replace('[', ' ');
                            idRequest = idRequest.replace(']', ' ');
                            showDialog();
                            sendInviteFriend(idRequest);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call shows a new indeterminate dialog and keeps only the latest one in mProgress.
     */
    private void showDialog(){
        mProgress = ProgressDialog.show(this,"", "Xin vui lòng đợi trong giây lát", true);
    }

    /**
     * Failures to dismiss, such as mProgress still being null, are ignored so that any path can
     * call this.
     */
    private void hideDialog(){
        try{
            mProgress.dismiss();
        }
        catch (Exception e){

        }
    }

    /**
     * Sends a device report for the account stored in VTCid, with the partner id, environment, MAC
     * address, device id and user agent; it must run after setAccount, because it reads the
     * account back from VTCid.
     */
    private void trackingDevice(){
        TrackingDeviceAsyn trackingDeviceAsyn = new TrackingDeviceAsyn(activity);
        String trackingJSON = VTCidRequest.trackingDevice(VTCid.partnerId,
                59,
                "android",
                1,
                VTCid.environment,
                VTCid.getInstance().getAccount().getAccountId(),
                VTCid.getInstance().getAccount().getAccount(),
                Util.getMacAddress(activity),
                Util.getDeviceID(activity),
                Util.getUserAgent()
        );
        trackingDeviceAsyn.execute(trackingJSON);
    }

    static public ArrayList<String> idList;

    /**
     * The login outcome arrives at mOnLoginListener.
     */
    private void loginExample() {
        mSimpleFacebook.login(mOnLoginListener);
    }
    // IF LOGGED IN, LOAD PROFILE

    private void getProfileExample() {
        // Failures pass LOGIN_FACEBOOK with an empty string, and uid is still empty at that point,
        // so the callback cancels the login.
        OnProfileListener onProfileListener = new OnProfileListener() {
            @Override
            public void onFail(String reason) {
                callback.requestResult(LOGIN_FACEBOOK, RESULT_OK, "");
            }

            @Override
            public void onException(Throwable throwable) {
                callback.requestResult(LOGIN_FACEBOOK, RESULT_OK, "");
            }

            @Override
            public void onThinking() {

            }

            @Override
            public void onComplete(Profile profile) {
                email = profile.getEmail();
                uid = profile.getId();
                name = profile.getName();
                // The token comes from the current SimpleFacebook session, not from the profile.
                access_token = SimpleFacebook.getInstance().getSession().getAccessToken();

                // Invite mode goes straight to the friend list. LOGIN_FACEBOOK reports success to
                // the separate Facebook callback and closes both this screen and
                // VTCidActivity.activity. Any other mode hands the profile to the server check.
                if(typeUsed == INVITE_FB){
                    getFriendsList();
                }
                else if(typeUsed == LOGIN_FACEBOOK){
                    IVTCid mCallbackFacebook = VTCid.getInstance().getCallbackFacebook();
                    if (mCallbackFacebook != null) {
                        mCallbackFacebook.requestResult(VTCid.LOGIN_SUCCESS_FACEBOOK, Activity.RESULT_OK, "LOGIN SUCCESS");
                    }
                    finish();
                    VTCidActivity.activity.finish();
                }
                else{
                    if(callback!=null)
                    {
                        // With an empty id nothing is reported, and the screen stays open until
                        // the 90-second timeout closes it.
                        if(!uid.equals("")){
                            JSONObject facebookJSON = new JSONObject();
                            try {
                                facebookJSON.put("id",uid);
                                facebookJSON.put("email",email);
                                facebookJSON.put("accessToken",access_token);
                                facebookJSON.put("name",name);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The JSON is only passed as the message; VTCOpenIdCallback itself
                            // reads the static uid and access_token fields.
                            callback.requestResult(LOGIN_FACEBOOK, RESULT_OK, facebookJSON.toString());
                        }
                    }
                }

            }


        };
        mSimpleFacebook.getProfile(onProfileListener);
    }

    // GET USER FRIENDS LIST WITH FIELDS EXAMPLE

    private void getFriendsList(){
        try{
            // Reuses the login progress dialog; the guard covers a missing dialog.
            mProgress.setMessage("Đang lấy danh sách bạn bè!");
        }
        catch (Exception e){}

        Bundle params = new Bundle();
        // Requests id, name and picture for up to 5000 invitable friends in one call.
        params.putString("fields", "id,name,picture");
        params.putString("limit", "5000");
        Request request = new Request(SimpleFacebook.getInstance().getSession(),
                "/me/invitable_friends",
                params,
                HttpMethod.GET,
                new Request.Callback() {
                    @Override
                    public void onCompleted(Response response) {
                        hideDialog();

                        if (response.getError() == null) {

                            try {
                                JSONObject json = response.getGraphObject().getInnerJSONObject();

                                if (listItem == null) {
                                    listItem = new ArrayList<Item>();
                                } else {
                                    listItem.removeAll(listItem);
                                }

                                String data = json.getString("data");

                                JSONArray arr = new JSONArray(data);


                                // Paging across runs: start is the offset saved in VTCid. Example
                                // with numberInvite 50: an offset of 40 and 70 friends gives end
                                // 90, clamped to 70, and the offset resets to 0. An offset of 40
                                // and 120 friends gives end 90, which is stored as the next
                                // offset.
                                start = VTCid.friendsFacebook;
                                end = start + numberInvite;
                                if (arr.length() < end) {
                                    end = arr.length();
                                    VTCid.friendsFacebook = 0;
                                    // The account is saved as soon as the offset wraps back to 0.
                                    Account.saveAccount(activity, VTCid.imei, Account.username, Account.password, true, VTCid.isReminder, 0);
                                } else {
                                    VTCid.friendsFacebook = end;
                                }

                                for (int i = start; i < end; i++) {
                                    JSONObject friend = arr.getJSONObject(i);
                                    // picture is read as a string and parsed twice, so each friend
                                    // needs picture.data.url; a missing field ends the loop
                                    // through the JSONException catch, and the friends added so
                                    // far are kept.
                                    JSONObject jsonPicture = new JSONObject(friend.getString("picture"));
                                    JSONObject jsonUrl = new JSONObject(jsonPicture.getString("data"));
                                    Item item = new Item();
                                    item.setId(friend.getString("id"));
                                    item.setUrl(jsonUrl.getString("url"));
                                    item.setName(friend.getString("name"));
                                    item.setCheck(true);
                                    listItem.add(item);
                                }
                            } catch (JSONException e) {
                            }

                            // Without CUSTOM, every friend on the page is invited at once; an
                            // empty page just closes the screen.
                            if (!isCustom) {
                                ArrayList<String> idInviteFriends = new ArrayList<String>();
                                for (int i = 0; i < listItem.size(); i++) {
                                    idInviteFriends.add(listItem.get(i).getId());
                                }
                                if (idInviteFriends != null) {
                                    if (idInviteFriends.size() > 0) {
                                        idRequest = idInviteFriends.toString();
                                        idRequest = idRequest.replace('[', ' ');
                                        idRequest = idRequest.replace(']', ' ');
                                        showDialog();
                                        sendInviteFriend(idRequest);
                                    } else {
                                        finish();
                                    }
                                }

                            } else {
                                // Custom mode reveals the grid and binds a new adapter over
                                // listItem.
                                loginFacebookLayout.layout.setVisibility(View.VISIBLE);
                                adapter = new FriendsAdapter(activity, listItem);
                                loginFacebookLayout.gridInvite.setAdapter(adapter);
                            }
                        } else {
                            // Graph errors show the server message and close the screen without
                            // any IVTCid callback.
                            Toast.makeText(activity.getApplicationContext(),
                                    response.getError().getErrorMessage(),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });

        request.executeAsync();
    }


    // PUBLISH FEED EXAMPLE

    private void publishFeedExample(String message,String nameFeed,String caption,String description,String linkPicture,String link) {
        Feed feed = new Feed.Builder()
                .setMessage(message)
                .setName(nameFeed)
                .setCaption(caption)
                .setDescription(description)
                .setPicture(linkPicture)
                .setLink(link)
                .build();
        mSimpleFacebook.publish(feed, new OnPublishListener() {
            @Override
            public void onException(Throwable throwable) {
                Toast.makeText(activity,"Throwable",Toast.LENGTH_LONG).show();
                hideDialog();
                finish();
            }

            @Override
            public void onFail(String reason) {
                Toast.makeText(activity,reason,Toast.LENGTH_LONG).show();
                hideDialog();
                finish();
            }

            @Override
            public void onThinking() {
                Toast.makeText(activity,"onThinking",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete(String postId) {
                Toast.makeText(activity,postId,Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    // Function Publish Story Feed Facebook

    private void publishStory(String nameFeed,String caption,String description,String linkPicture,String link) {
        // If the session lacks publish_actions, the flag is set and a permission request is made,
        // and onActivityResult calls this again on RESULT_OK. With a null session nothing is sent,
        // and only the 90-second timeout closes the screen.
        Session session = SimpleFacebook.getInstance().getSession();
        if (session != null ) {

            // Check for publish permissions
            List<String> permissions = session.getPermissions();
            if (!isSubsetOf(PERMISSIONS, permissions)) {
                pendingPublishReauthorization = true;
                Session.NewPermissionsRequest newPermissionsRequest = new Session
                        .NewPermissionsRequest(this, PERMISSIONS);
                session.requestNewPublishPermissions(newPermissionsRequest);

            }
            else{

                // Posts name, caption, description, link and picture to me/feed; a result toast is
                // followed by finish on both success and error.
                Bundle postParams = new Bundle();
                postParams.putString("name", nameFeed);
                postParams.putString("caption", caption);
                postParams.putString("description", description);
                postParams.putString("link", link);
                postParams.putString("picture", linkPicture);

                // Inside this block the local callback shadows the VTCOpenIdCallback field.
                Request.Callback callback = new Request.Callback() {
                    @Override
                    public void onCompleted(Response response) {
                        hideDialog();
                        FacebookRequestError error = response.getError();
                        if (error != null) {
                            Toast.makeText(activity
                                            .getApplicationContext(),
                                    error.getErrorMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(),
                                    "Share successful",
                                    Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                };

                Request request = new Request(session, "me/feed", postParams,
                        HttpMethod.POST, callback);

                RequestAsyncTask task = new RequestAsyncTask(request);
                task.execute();
            }
        }

    }

    /**
     * Opens the Facebook requests dialog addressed to the given ids with a fixed invite message;
     * its listener decides the result.
     */
    private void sendInviteFriend(String idRequest){
        Bundle params = new Bundle();
        params.putString("message", "Mời bạn bè chơi game");
        WebDialog requestsDialog = (
                new WebDialog.RequestsDialogBuilder(this,
                        SimpleFacebook.getInstance().getSession(),
                        params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {
            @Override
            public void onComplete(Bundle values, FacebookException error) {
                hideDialog();

                // Any dialog error finishes silently, with no IVTCid callback.
                if(error!=null){
                    finish();
                }
                else{
                    // A request id means the invite was sent; without one, the invite counts as
                    // cancelled.
                    final String requestId = values.getString("request");
                    // All returned dialog values, not only the request id, are passed on as a JSON
                    // string.
                    String resultVTC = convert(values);

                    if (requestId != null) {
                        // The Facebook token, id and email from the profile are copied into the
                        // current account before it is saved.
                        VTCid.getInstance().getAccount().setTokenFb(access_token);
                        VTCid.getInstance().getAccount().setIdFb(uid);
                        VTCid.getInstance().getAccount().setEmailFb(email);

                        // Saves the offset moved forward when the list was loaded.
                        Account.saveAccount(activity, VTCid.imei, Account.username, Account.password, true, VTCid.isReminder, 0);
                        IVTCid mIVTCid = VTCid.getInstance().getIVTCid();
                        if (mIVTCid != null) {
                            mIVTCid.requestResult(VTCid.INVITE_FACEBOOK, Activity.RESULT_OK, resultVTC);
                        }
                        finish();
                        if (typeUsed == LOGIN_OPENID) {
                            VTCidActivity.activity.finish();
                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "Hủy mời bạn bè", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        }).setTo(idRequest).build();
        requestsDialog.show();
    }

    /**
     * Puts each bundle entry into a JSON object; keys whose value JSONObject rejects are skipped,
     * and an empty bundle gives {}.
     */
    private String convert(Bundle bundle){
        JSONObject json = new JSONObject();

        Set<String> keys = bundle.keySet();
        for(String key: keys){
            try{
                json.put(key, bundle.get(key));
            }
            catch(JSONException e){
            }
        }

        return json.toString();
    }

    /**
     * True when every element of subset is in superset; an empty subset gives true.
     */
    private boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the dialog and reports a failed LOGIN with code 0 and the given message; callers
     * finish the screen themselves.
     */
    private void callBackCanceled(String message){
        hideDialog();
        IVTCid mIVTCid = VTCid.getInstance().getIVTCid();
        if (mIVTCid != null) {
            mIVTCid.requestResult(VTCid.LOGIN, 0, message);
        }
    }

    /**
     * Dispatches on actionId: LOGIN_SUCCESS comes only from mOnLoginListener.onLogin, and
     * LOGIN_FACEBOOK comes from the failure listeners and from the finished profile.
     */
    class VTCOpenIdCallback implements IVTCOpenId {

        @Override
        public void requestResult(int actionId, int resultCode, String responseString) {
            switch (actionId) {
                case LOGIN_SUCCESS:
                    // ** Publish feed or load profile after login success **
                    if (typeUsed == PUBLISH_FEED)
                        publishStory(nameFeed, caption, description, linkPicture, link);
                    else
                        getProfileExample();
                    break;
                // An empty uid or token means the login or the profile request failed;
                // responseString is then the empty string from the listener.
                case LOGIN_FACEBOOK: {
                    // ** Facebook login result **
                    if (access_token.equals("") || uid.equals("")) {
                        hideDialog();
                        callBackCanceled(responseString);
                        finish();
                    } else {
                        // ** Invite mode -> load friends list **
                        if (typeUsed == INVITE_FB)
                            getFriendsList();
                        else {
                            // Channel, sub-channel and merchant id come from the current
                            // ScopedUser and stay empty when there is none.
                            String chanel = "";
                            String subchanel = "";
                            String merchantId = "";
                            ScopedUser scopedUser = ScopedUser.getCurrentUser();
                            if (scopedUser != null) {
                                chanel = scopedUser.getChannel();
                                subchanel = scopedUser.getSubChannel();
                                merchantId = scopedUser.getId();
                            }

                            // ** Otherwise -> check active facebook **
                            String requestLogin = FacebookRequests.checkActiveFacebook(
                                    VTCid.partnerId,
                                    3,
                                    "android",
                                    VTCid.PARTNER_FACEBOOK,
                                    uid,
                                    "",
                                    access_token,
                                    chanel,
                                    subchanel,
                                    merchantId,
                                    VTCid.privateKey,
                                    VTCid.environment
                            );
                            // The server call runs in the task; its onPostExecute reads the static
                            // Facebook fields again to fill in the account.
                            new checkActiveFacebook(activity).execute(requestLogin);
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }
    }

    // Check active Facebook
    class checkActiveFacebook extends AsyncTask<String, Integer, String> {
        Activity activity;

        public checkActiveFacebook(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            // Opens a Connect to the FacebookRequests host and port with VTCid.TIMEOUT and returns
            // the raw response text to onPostExecute.
            Connect mConnect = new Connect(activity, FacebookRequests.host, FacebookRequests.port, true, false, VTCid.TIMEOUT);
            return mConnect.sendData(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // -24 and -48 each show their own toast, report cancellation and finish; the later
            // else-if excludes both, so neither is reported twice.
            hideDialog();
            try {
                JSONObject resultJson = new JSONObject(result);
                int ResponseStatus = resultJson.getInt("ResponseStatus");
                if (ResponseStatus == -24) {
                    Toast.makeText(activity,"Tài khoản BLOCK 24h (Do nhập sai thông tin tài khoản)",Toast.LENGTH_LONG).show();
                    callBackCanceled(result);
                    activity.finish();
                }
                if (ResponseStatus == -48) {
                    Toast.makeText(activity,"Tài khoản VTC của bạn đang bị khóa, vui lòng truy cập http://support.example và cung cấp thông tin chính xác để được mở khóa sớm nhất",Toast.LENGTH_LONG).show();
                    callBackCanceled(result);
                    activity.finish();
                }
                // Only a positive status builds the account, from the first row of "#result-set-1"
                // plus the Facebook fields collected earlier; any other status is reported as failed.
                if (ResponseStatus > 0) {
                    AccountModel accountModel = new AccountModel();
                    accountModel.setLoginType(3);
                    JSONArray jsonArray = resultJson.getJSONArray("#result-set-1");
                    // Account id and name come from the first row only; an empty result set throws
                    // JSONException and takes the catch path.
                    accountModel.setAccountId(jsonArray.getJSONObject(0).getInt("AccountID"));
                    accountModel.setAccount(jsonArray.getJSONObject(0).getString("AccountName"));
                    accountModel.setTotalVcoinPayment(resultJson.getInt("VcoinPayment"));
                    accountModel.setTotalVcoinGame(resultJson.getInt("VcoinGame"));
                    accountModel.setAccessToken(resultJson.getString("AccessToken"));
                    accountModel.setIdFb(uid);
                    accountModel.setEmailFb(email);
                    accountModel.setTokenFb(access_token);
                    accountModel.setNameFb(name);
                    // Stored before trackingDevice, which reads the account back from VTCid.
                    VTCid.getInstance().setAccount(accountModel);

                    Util.sendEventMobileAppTracker(accountModel.getAccount(),accountModel.getAccountId(),"",accountModel.getIdFb(),"","Đăng nhập");

                    IVTCid mIVTCid = VTCid.getInstance().getIVTCid();
                    if (mIVTCid != null) {
                        mIVTCid.requestResult(VTCid.LOGIN, Activity.RESULT_OK, result);
                    }
                    trackingDevice();
                    // The guard keeps a null VTCidActivity.activity from throwing after the
                    // success callback has been sent.
                    try{
                        activity.finish();
                        VTCidActivity.activity.finish();
                    }
                    catch (Exception e) {
                    }
                } else if (ResponseStatus != -24 && ResponseStatus != -48) {
                    callBackCanceled(result);
                    activity.finish();
                }
            } catch (JSONException e) {
                IVTCid mIVTCid = VTCid.getInstance().getIVTCid();
                if (mIVTCid != null) {
                    mIVTCid.requestResult(VTCid.LOGIN, 0, "Bạn vui lòng kiểm tra lại kết nối Internet");
                }
                finish();
                VTCidActivity.activity.finish();
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the friend rows; lsItem is either listItem itself or a filtered copy holding the same
     * Item objects, so check changes reach listItem either way.
     */
    public class FriendsAdapter extends BaseAdapter {

        private ArrayList<Item> lsItem = null;
        private Context context;


        public FriendsAdapter(Context context, ArrayList<Item> lsItem) {
            this.context = context;
            this.lsItem = lsItem;
        }

        public void setListItem(ArrayList<Item> lsItem) {
            this.lsItem = lsItem;
        }

        @Override
        public int getCount() {
            // A null list shows an empty grid.
            return (lsItem != null) ? lsItem.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the Item; callers must index the list themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are built once and then reused; the child order of checkbox (0), picture (1) and
         * title (2) must match the getChildAt lookups below.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LinearLayout holderCount = null;
            if (view == null) {
                holderCount = new LinearLayout(context);
                holderCount.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        VTCidStyle.dpToPixel(39, context));

                LinearLayout carrierCount = new LinearLayout(context);
                carrierCount.setOrientation(LinearLayout.HORIZONTAL);
                carrierCount.setBackgroundDrawable(ImageUtil.loadDrawableImage("yellow2.png"));

                // The lookup below casts this view to Button, so createButton must return a
                // Button.
                TextView titleView = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_BLUE);
                titleView
                        .setLayoutParams(params);
                titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                titleView.setBackgroundDrawable(ImageUtil
                        .loadDrawableImage("yellow2.png"));
                titleView.setTypeface(null, Typeface.ITALIC);

                ImageView img = new ImageView(context);
                img.setLayoutParams(new ViewGroup.LayoutParams(VTCidStyle.dpToPixel(35, context),
                        VTCidStyle.dpToPixel(35, context)));
                img.setBackgroundDrawable(ImageUtil
                        .loadDrawableImage("yellow2.png"));
                final CheckBox checkBox = new CheckBox(context);
                checkBox.setLayoutParams(new ViewGroup.LayoutParams(VTCidStyle.dpToPixel(39, context), VTCidStyle.dpToPixel(39, context)));
                checkBox.setGravity(Gravity.CENTER);
                carrierCount.addView(checkBox);
                carrierCount.addView(img);
                carrierCount.addView(titleView);
                holderCount.addView(carrierCount);
            } else {
                holderCount = (LinearLayout) view;
            }
            // The check box is reset from the item on every call, because a reused row may have
            // shown another friend.
            final Item item = lsItem.get(position);
            LinearLayout ll = (LinearLayout) holderCount.getChildAt(0);
            final CheckBox checkBox = (CheckBox) ll.getChildAt(0);
            if (item.isCheck()) {
                if (checkBox != null)
                    checkBox.setChecked(true);
            } else {
                if (checkBox != null)
                    checkBox.setChecked(false);
            }
            // Clicks write back into the Item, so the check state survives scrolling and is read
            // by the invite button.
            checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        item.setCheck(true);
                    } else {
                        item.setCheck(false);
                    }
                }
            });

            ImageView icon = (ImageView) ((LinearLayout) holderCount
                    .getChildAt(0)).getChildAt(1);
            Button title = (Button) ((LinearLayout) holderCount.getChildAt(0))
                    .getChildAt(2);
            title.setText(item.getName());
            // Picasso loads the picture URL into the icon and shows the logo placeholder while it
            // loads.
            Picasso.with(activity)
                    .load(item.getUrl())
                    .placeholder(ImgVtcLogo.img)
                    .into(icon);
            return holderCount;
        }

        public class ViewHolder {
            public TextView title;
        }

    }

    /**
     * Wires up the search button and the text box; both filter or restore the adapter's list but
     * never change listItem.
     */
    public void searchFriends(Activity context,
                              final GridView grid) {
        final ArrayList<Item> listSearch = new ArrayList<Item>();

        loginFacebookLayout.btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Case-insensitive substring match on names; if nothing matches, the grid keeps
                // its previous list.
                String keySearch = loginFacebookLayout.txtSearch.getText().toString().trim()
                        .toLowerCase();
                if (keySearch.length() > 0) {
                    listSearch.clear();
                    for (int i = 0; i < listItem.size(); i++) {
                        if (listItem.get(i).getName().toLowerCase()
                                .contains(keySearch)) {
                            listSearch.add(listItem.get(i));
                        }
                    }
                    if (listSearch.size() > 0) {
                        adapter.setListItem(new ArrayList<Item>(listSearch));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    adapter.setListItem(listItem);
                    adapter.notifyDataSetChanged();

                }
                grid.setAdapter(adapter);
            }
        });

        // Clearing the box restores the full list without pressing search; typed text filters only
        // when the button is pressed.
        loginFacebookLayout.txtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String keySearch = loginFacebookLayout.txtSearch.getText().toString().trim()
                        .toLowerCase();
                if (keySearch.length() <= 0) {
                    adapter.setListItem(listItem);
                    adapter.notifyDataSetChanged();
                    grid.setAdapter(adapter);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    // OnLoginListener

    private OnLoginListener mOnLoginListener = new OnLoginListener() {
        @Override
        public void onFail(String reason) {
            // Failures and exceptions pass LOGIN_FACEBOOK with empty text; uid is still empty, so
            // VTCOpenIdCallback cancels the login.
            callback.requestResult(LOGIN_FACEBOOK, RESULT_OK, "");
        }
        @Override
        public void onException(Throwable throwable) {
            callback.requestResult(LOGIN_FACEBOOK, RESULT_OK, "");
        }

        @Override
        public void onThinking() {

        }

        @Override
        public void onLogin() {
            // A successful login continues to publishing or profile loading.
            callback.requestResult(LOGIN_SUCCESS, RESULT_OK, "");
        }

        @Override
        public void onNotAcceptingPermissions(Permission.Type type) {
        }
    };

    public static OnLogoutListener mOnLogoutListener = new OnLogoutListener() {
        @Override
        public void onFail(String reason) {

        }

        @Override
        public void onException(Throwable throwable) {

        }

        @Override
        public void onThinking() {

        }

        @Override
        public void onLogout() {

        }
    };
}
