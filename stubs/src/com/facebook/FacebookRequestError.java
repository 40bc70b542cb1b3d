/* Stand-in for the Facebook SDK 3.x class FacebookRequestError: the error of a Graph response; the stand-in requests never fail. */
package com.facebook;

public class FacebookRequestError {

	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}
}
