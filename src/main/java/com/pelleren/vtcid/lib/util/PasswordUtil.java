/*
 * Checks that a password is 6 to 18 characters long and keeps a font-tag message from the last
 * failed check for getMessage.
 */
package com.pelleren.vtcid.lib.util;

public class PasswordUtil {
	private String message = "";

	public String getMessage() {
		return message;
	}
	public boolean validatePassword(String value) {
		boolean bReturn = true;
		int len = value.length();
		String szFormat = "<font color=\"%s\">%s</font>";
		message = "";
		if(len < 6 || len > 18){
			message = String.format(szFormat, "", "");
			bReturn = false;
		}
		return bReturn;
	}

}
