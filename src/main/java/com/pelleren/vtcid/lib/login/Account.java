/*
 * Keeps one remembered login per partner in SharedPreferences as a RijndaelCrypt-encrypted,
 * Base64-encoded record of seven '|'-separated fields, and restores it into static fields here and
 * on VTCid. saveAccount formats and writes the record. loadAccount reads it back, checks it
 * against the device IMEI and fills the username, password, partner id, private key, VTCID flag
 * and friend count. logout blanks the record. logout reads the Activity that loadAccount or
 * saveAccount stores, so one of them must run first.
 */
package com.pelleren.vtcid.lib.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.util.RijndaelCrypt;

public class Account {
    /**
     * Index of each field in the decrypted record, in the argument order of the key format;
     * FIELD_COUNT is the exact number of parts a valid record splits into.
     */
    private static final int IMEI = 0;
    private static final int USERNAME = 1;
    private static final int PASSWORD = 2;
    private static final int STATE = 3;
    private static final int REMINDER = 4;
    private static final int VTCID = 5;
    private static final int FRIENDS = 6;
    private static final int FIELD_COUNT = 7;

    /**
     * Format of the saved record; e.g. imei "A", user "bob", password "pw", state true, partner
     * "7", private key "k", loginVTCID 0 and 3 friends give "A|bob|pw|1|7#k|0|3".
     */
    public static final String key = "%s|%s|%s|%s|%s|%d|%d";

    public static String username = "";
    public static String password = "";
    /**
     * Name last restored by loadAccount; saveAccount compares against it to detect a change of
     * user.
     */
    public static String usernameBackup = "";

    /**
     * Activity whose preferences logout clears; set by loadAccount and saveAccount.
     */
    private static Activity activity = null;

    private static RijndaelCrypt rijndaelCrypt = new RijndaelCrypt(key);

    public static boolean loadAccount(Context context, String imei) {
        // context must be an Activity, or the cast throws ClassCastException.
        activity = (Activity) context;

        // The preferences file name carries the partner id, so each partner keeps its own saved
        // account.
        SharedPreferences preference = ((Activity) context).getSharedPreferences("LibShare" + VTCid.partnerId, Context.MODE_PRIVATE);
        String saveStr = preference.getString("accountSave", "");
        // An empty or missing value decodes to zero bytes, which means nothing is saved.
        byte[] bytes = Base64.decode(saveStr, Base64.DEFAULT);
        if (bytes == null || bytes.length == 0) {
            return false;
        }

        // A null result from decrypt is treated as no saved account, and the stored value is left
        // as it is.
        String account = rijndaelCrypt.decrypt(bytes);
        if (account == null) {
            return false;
        }

        // A record that does not split into exactly seven parts is wiped with logout, so later
        // loads find nothing.
        String[] accountArray = account.split("\\|");
        if (accountArray == null || accountArray.length != FIELD_COUNT) {
            logout("");

            return false;
        }

        String saveImei = accountArray[IMEI];
        // A record saved on a device with a different IMEI is ignored but kept in storage.
        if (!saveImei.equals(imei)) {
            return false;
        }

        username = accountArray[USERNAME];
        password = accountArray[PASSWORD];
        username.trim();
        password.trim();
        // Snapshot that saveAccount uses to reset the friend count when another user is saved.
        usernameBackup = username;

        if (accountArray.length >= 4) {
            // This field holds "partnerId#privateKey"; both are restored only when it splits into
            // exactly two parts, e.g. "7#k" sets partner 7 and key "k".
            String remimder = accountArray[4];
            String[] arrRemimder = remimder.split("#");
            if (arrRemimder != null && arrRemimder.length == 2) {
                VTCid.partnerId = arrRemimder[0];
                VTCid.privateKey = arrRemimder[1];
            }
        }
        if (accountArray.length >= 6) {
            String isVtc = accountArray[VTCID];

            // Only "1" sets the flag; any other value leaves the current isVTCID unchanged instead
            // of clearing it.
            if (isVtc.equals("1")) {
                VTCid.isVTCID = true;
            }

        }
        if (accountArray.length >= 7) {
            String numberFriend = accountArray[FRIENDS];
            // A non-numeric friends field makes parseInt throw NumberFormatException out of
            // loadAccount.
            VTCid.friendsFacebook = Integer.parseInt(numberFriend);
        }
        // Returns the saved state flag, true only for "1"; Login combines it with isAutoLogin to
        // decide whether to log in at once.
        return accountArray[STATE].equals("1");
    }

    /**
     * Maps each byte to the char with the same numeric value, e.g. 65 becomes 'A'; negative bytes
     * are sign-extended into chars from U+FF80 to U+FFFF.
     */
    public static String openFileToString(byte[] file) {
        String file_string = "";
        for (int i = 0; i < file.length; i++) {
            file_string += (char) file[i];
        }
        return file_string;
    }

    public static void saveAccount(Activity parent, String imei,
                                   String username, String password, boolean state, boolean reminder, int loginVTCID) {
        // isVTCID follows loginVTCID, and only the value 1 makes it true.
        if (loginVTCID == 1) {
            VTCid.isVTCID = true;
        } else {
            VTCid.isVTCID = false;
        }

        activity = parent;

        // A save for a different user, compared ignoring case, writes a friend count of 0.
        if (!usernameBackup.equalsIgnoreCase(username)) {
            VTCid.friendsFacebook = 0;
        }

        String account = String.format(key, imei, username, password,
                state ? "1" : "0", VTCid.partnerId + "#" + VTCid.privateKey,
                loginVTCID, VTCid.friendsFacebook);
        SharedPreferences preference = parent.getSharedPreferences(
                "LibShare" + VTCid.partnerId, Context.MODE_PRIVATE);

        //Remember password
        byte[] bytes = rijndaelCrypt.encrypt(account.getBytes());
        SharedPreferences.Editor edit = preference.edit();
        // Base64.DEFAULT output may contain line breaks, and the DEFAULT decode in loadAccount
        // accepts them.
        String saveThis = Base64.encodeToString(bytes, Base64.DEFAULT);
        edit.putString("accountSave", saveThis);
        // commit writes synchronously, so the record is stored before this method returns.
        edit.commit();
    }


    /**
     * Writing an empty string makes loadAccount see no saved account. It then clears the in-memory
     * credentials and the current VTCid account.
     */
    public static void logout(String imei) {

        SharedPreferences preference = activity.getSharedPreferences("LibShare"
                + VTCid.partnerId, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("accountSave", "");
        editor.commit();

        Account.password = "";
        Account.username = "";
        VTCid.getInstance().setAccount(null);
    }
}
