/* Stand-in for Google Play services' common.GooglePlayServicesRepairableException; the stand-ins never raise it. */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
