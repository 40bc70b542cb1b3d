/* Stand-in for Google Play services' auth.UserRecoverableAuthException; the stand-in never raises it. */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

	public Intent getIntent() {
		// Always null here, unlike the library's exception.
		return null;
	}
}
