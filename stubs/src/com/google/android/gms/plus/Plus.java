/*
 * Stand-in for Google Play services' plus.Plus: the Plus API, its login scope and AccountApi.
 * Tests and launchers may set accountName, the Google account the stand-in signs in with.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public class Plus {

	public static String accountName = "nguyenvanan@gmail.com";

	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
	public static final Account AccountApi = new Account();
}
