/* Stand-in for Google Play services' auth.GoogleAuthUtil: no network; the token is made from the account name. */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {

	public static String getToken(Context context, String accountName, String scope)
			throws IOException, UserRecoverableAuthException, GoogleAuthException {
		return "google-token-" + accountName;
	}
}
