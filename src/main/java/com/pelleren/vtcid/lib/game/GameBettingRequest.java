/*
 * Builds the semicolon-separated request line for placing a horse-racing bet from caller values
 * and the current VTCid environment.
 */
package com.pelleren.vtcid.lib.game;

import com.pelleren.vtcid.lib.VTCid;

import java.util.Locale;

public class GameBettingRequest {

	public static String setBet(int partnerId, String imei, int userId,
			String userName, int gameType, String lData) {
		// Semicolons inside lData become hyphens so the payload cannot add fields, e.g. "1;2" is
		// sent as "1-2".
		return String.format(
				Locale.ENGLISH,
				"android;SetBetHorseRacing;%d;%s;%d;%s;%d;%s;%d",
				partnerId, imei, userId, userName, gameType,
				lData.replace(";", "-"), VTCid.environment);
	}
}
