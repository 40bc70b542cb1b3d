/* Stand-in for the Facebook SDK 3.x class FacebookException: the error a dialog reports; the stand-ins never raise it. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
