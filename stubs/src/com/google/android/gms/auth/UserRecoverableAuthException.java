/* Stand-in for Google Play services' auth.UserRecoverableAuthException; the stand-in never raises it. */
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {
}
