/*
 * Builds the JSON request bodies, as strings, that the login code sends to the account server: an
 * account-existence check, an account-activity check for a partner login, and a new-account
 * creation. Each method puts its arguments under fixed keys and returns the serialized object. The
 * host and port fields say where such requests go, and the Google sign-in activity reads them when
 * it opens its connection.
 */
package com.pelleren.vtcid.lib.openid;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookRequests {
    /**
     * Public and mutable: the Google sign-in activity reads host and port when it opens its
     * Connect, so assigning new values here redirects the activity check.
     */
    public static String host = VTCid.DEFAULT_HOST;
    public static int port = VTCid.DEFAULT_PORT;

    public static String checkAccountExist(String partner_id, int command, String os, int version, String username, String privateKey, int env) {
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("partner_id", partner_id);
            jObjectData.put("command", command);
            jObjectData.put("os", os);
            jObjectData.put("version", version);
            jObjectData.put("username", username);
            // The privateKey argument is put under "signature" unchanged; no signing happens in
            // this class.
            jObjectData.put("signature", privateKey);
            jObjectData.put("env", env);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObjectData.toString();
    }

    // check active
    public static String checkActiveFacebook(String partner_id, int command, String os, int partner, String partner_account_id, String partner_account, String fb_token, String chanel, String subChanel, String merchantId, String privateKey, int env) {
        JSONObject jObjectData = new JSONObject();
        // Unlike the other two builders, version is not a parameter here and is always sent as 2.
        int version = 2;
        try {
            jObjectData.put("partner_id", partner_id);
            jObjectData.put("command", command);
            jObjectData.put("os", os);
            jObjectData.put("version", version);
            jObjectData.put("partner", partner);
            // The id arrives as a string and goes through Util.toBigInteger; the Google flow
            // passes "0" here and the account email as partner_account.
            jObjectData.put("partner_account_id", Util.toBigInteger(partner_account_id));
            jObjectData.put("partner_account", partner_account);
            jObjectData.put("fb_token", fb_token);
            jObjectData.put("chanel", chanel);
            jObjectData.put("subchanel", subChanel);
            jObjectData.put("merchantId", merchantId);
            jObjectData.put("signature", privateKey);
            jObjectData.put("env", env);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObjectData.toString();
    }

    public static String createNewFacebook(String partner_id, int command, String os, int version, String username, int partner, String partner_account, long partner_account_id, String privateKey, int env) {
        JSONObject jObjectData = new JSONObject();
        try {
            jObjectData.put("partner_id", partner_id);
            jObjectData.put("command", command);
            jObjectData.put("os", os);
            jObjectData.put("version", version);
            jObjectData.put("username", username);
            jObjectData.put("partner", partner);
            jObjectData.put("partner_account", partner_account);
            // Here the id is already a long and is put as is.
            jObjectData.put("partner_account_id", partner_account_id);
            jObjectData.put("signature", privateKey);
            jObjectData.put("env", env);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObjectData.toString();
    }
}
