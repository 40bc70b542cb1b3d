package com.pelleren.vtcid.lib.enhance;

import com.pelleren.vtcid.lib.VTCid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON request bodies sent through Connect. Every body carries os "android" and a
 * servicename naming the call.
 */
public class EnhanceRequest {
	/**
	 * Get game info
	 * @param packageId Package cua game
	 * @return Json request
	 */
	public static String getGameInfo(String packageId) {
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "GetGameInfo");
			// With org.json, putting a null value removes the key, so a null argument is left out
			// of the body instead of being sent as null.
			jObjectData.put("package", packageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Get access_token
	 * @param clientIdStr appid cua game publisher
	 * @param code ma code duoc tra ve khi login thanh cong
	 * @return Json request
	 */
	public static String getToken(String clientIdStr, String code) {
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "GetAccessToken");
			jObjectData.put("clientId", clientIdStr);
			jObjectData.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Get User info 
	 * @param accessToken
	 * @return JSon request
	 */
	public static String getUserInfo(String accessToken) {
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "GetUserInfo");
			jObjectData.put("accessToken", accessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Get Payment Link
	 * @param serviceId
	 * @param accountId
	 * @param account
	 * @param accessToken
	 * @return Json Request
	 */
	public static String getPaymentLink(String serviceId, String accountId, String account,
			String accessToken) {
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "GetPaymentLink");
			jObjectData.put("serviceId", serviceId);
			// The publisher id comes from the shared VTCid.partnerId, not from the arguments, so
			// it must be set before this is called.
			jObjectData.put("publisherId", VTCid.partnerId);
			jObjectData.put("accountId", accountId);
			jObjectData.put("account", account);
			jObjectData.put("accessToken", accessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}
}
