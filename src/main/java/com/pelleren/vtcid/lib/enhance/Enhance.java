/*
 * Reads a text asset and returns only its last line, or an empty string when the asset can't be
 * read, logging the value under tag "CP".
 */
package com.pelleren.vtcid.lib.enhance;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Enhance {
	public static final String CP_FILE = "vtcsoftware.ini";

	public static String readConfig(Context context, String filePath) {
		String publishId = "";
		try {
			BufferedReader input = new BufferedReader(new InputStreamReader(
					context.getAssets().open(filePath), "UTF-8"));
			String line;
			// Each line overwrites the previous one, so for a file holding "a" then "b" the result
			// is "b", and an empty file gives "".
			while ((line = input.readLine()) != null) {
				publishId = line;
			}
			input.close();
		} catch (IOException e) {
		}
		Log.d("CP", publishId);
		return publishId;
	}
}
