/*
 * Builds the JSON request bodies for the two partner money transfers. Each method fills a
 * JSONObject with a fixed os value, a servicename naming the operation, the caller's arguments,
 * the client IP and the current VTCid.environment, then returns its string form for
 * VTCidPartnerAsync to send.
 */
package com.pelleren.vtcid.lib.partner;

import com.pelleren.vtcid.lib.VTCid;

import org.json.JSONException;
import org.json.JSONObject;

public class VTCidPartnerRequest {
	
	public static String tranferVcoinToMoneyPartner(int serviceID, String serviceKey, String accountName, String toAccountName, int transID, int priceMoney, String ip, String itemCode) {
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "Tranfer_VcoinToMoneyPartner");
			jObjectData.put("serviceID", serviceID);
			jObjectData.put("serviceKey", serviceKey);
			jObjectData.put("accountName", accountName);
			jObjectData.put("toAccountName", toAccountName);
			jObjectData.put("transID", transID);
			jObjectData.put("priceMoney", priceMoney);
			jObjectData.put("itemCode", itemCode);
			jObjectData.put("clientIp", ip);
			jObjectData.put("env", VTCid.environment);
			
			
		} catch (JSONException e) {
			// A JSONException is only printed, and the object built so far is still returned as a
			// string, so keys after the failing put are absent from the request.
			e.printStackTrace();
		}
		return jObjectData.toString();
	}
	
	public static String tranferMoneyPartnerToVcoin(int serviceID, String serviceKey, String accountName, int orderID, int moneyPartner, String ip){
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			// This body differs from the other one in its servicename, and it sends orderID and
			// moneyPartner in place of toAccountName, transID, priceMoney and itemCode.
			jObjectData.put("servicename", "Tranfer_MoneyPartnerToVcoin");
			jObjectData.put("serviceID", serviceID);
			jObjectData.put("serviceKey", serviceKey);
			jObjectData.put("accountName", accountName);
			jObjectData.put("orderID", orderID);
			jObjectData.put("moneyPartner", moneyPartner);
			jObjectData.put("clientIp", ip);
			jObjectData.put("env", VTCid.environment);
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}
}
