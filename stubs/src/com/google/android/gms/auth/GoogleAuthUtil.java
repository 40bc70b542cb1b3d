/*
 * Stand-in for Google Play services' auth.GoogleAuthUtil: no network; the token is made from the
 * account name, or is the token a test sets in expiredToken (one Google no longer accepts).
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {

	public static String expiredToken = null;

	public static String getToken(Context context, String accountName, String scope)
			throws IOException, UserRecoverableAuthException, GoogleAuthException {
		// The scope is ignored.
		return expiredToken != null ? expiredToken : "google-token-" + accountName;
	}
}
