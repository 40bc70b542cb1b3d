/* Stand-in for Google Play services' common.GooglePlayServicesNotAvailableException; the stand-ins never raise it. */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
