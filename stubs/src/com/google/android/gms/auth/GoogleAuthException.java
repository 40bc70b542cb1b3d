/* Stand-in for Google Play services' auth.GoogleAuthException; the stand-in never raises it. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
}
