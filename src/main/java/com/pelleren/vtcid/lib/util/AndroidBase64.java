package com.pelleren.vtcid.lib.util;

import android.util.Base64;

/**
 * Base64 text of TripleDes's cipher bytes, on one line with no line breaks.
 */
public class AndroidBase64 {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}
}
