/*
 * Turns each account server call into one compact JSON string: every static method fills a fresh
 * JSONObject with literal keys and returns its toString(), keeping no state between calls. All but
 * getMoneyIAP and requestGetBankTransferFee take the partner, command number and os from the
 * caller; those two write a fixed "servicename" and "android" instead. Keys are the wire names
 * written out, so a parameter can be renamed but its key string cannot. A null string argument
 * makes JSONObject.put drop that key entirely. toString() escapes line breaks inside values, so
 * the result stays on the single line Connect sends.
 */
package com.pelleren.vtcid.lib.common;

import com.pelleren.vtcid.lib.VTCid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON requests sent to the account server through Connect; each caller passes its
 * own command number.
 */
public class VTCidRequest {

	/**
	 * Logs in with an account name and its MD5 password (Login).
	 */
	public static String authentication(String os, String partner_id, int command, String username, String password, String random, boolean isLoginVTCid, String chanel, String subChanel, String merchantId, int version, int env, String privateKey) {
		// A failed put would skip the remaining keys while the catch only logs, so a partly filled
		// object would still be returned; with literal keys and no double values, put has nothing
		// to reject here.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", os);
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("username", username);
			jObjectData.put("password", password);
			jObjectData.put("random", random);
			// Written as a JSON boolean, true or false, not as 1/0 or a string.
			jObjectData.put("is_login_vtcid", isLoginVTCid);
			// The output uses these exact key strings, not the parameter names; for example
			// subChanel goes out under "subchanel".
			jObjectData.put("chanel", chanel);
			jObjectData.put("subchanel", subChanel);
			jObjectData.put("merchantId", merchantId);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("signature", privateKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The compact form has no spaces or line breaks between members.
		return jObjectData.toString();
	}

	/**
	 * Registers a new account with its MD5 password (Register).
	 */
	public static String register(String partner_id, int command, String os, int version, String username, String password, String chanel, String subChanel, String merchantId, String privateKey, int env) {
		// Carries the same keys as authentication except random and is_login_vtcid, so a change to
		// the shared keys must be made in both builders.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("username", username);
			jObjectData.put("password", password);
			jObjectData.put("chanel", chanel);
			jObjectData.put("subchanel", subChanel);
			jObjectData.put("merchantId", merchantId);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Checks the OTP the user typed for the logged-in account (CheckOTPDialog).
	 */
	public static String checkOTP(String partner_id, int command, String os, int version, int account_id, String otp, int secure_type, String privateKey, int env) {
		// Writes exactly the same nine keys as updateSMSBanking; only the command number the
		// caller passes tells the two requests apart.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("account_id", account_id);
			jObjectData.put("otp", otp);
			jObjectData.put("secure_type", secure_type);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Records the device the account logged in from (Login, Facebook, Google).
	 */
	public static String trackingDevice(String partner_id, int command, String os, int version, int env, int account_id, String username, String mac_address, String device_id, String user_agent) {
		// Sends the account both as account_id and as username, and nothing here checks that they
		// name the same account.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("account_id", account_id);
			jObjectData.put("username", username);
			// The three device strings are copied verbatim, with no format check or trimming.
			jObjectData.put("mac_address", mac_address);
			jObjectData.put("device_id", device_id);
			jObjectData.put("user_agent", user_agent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Logs in with a VTC ID account name and its MD5 password (LoginVTCID).
	 */
	public static String authenVTCIDLikeOpenID(String partner_id, int command, String os, int version, int env, String username, String password) {
		// The smallest login request, with seven keys and without the random, chanel, subchanel,
		// merchantId and is_login_vtcid keys that authentication sends.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("username", username);
			jObjectData.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Play now: asks the server to make an account with the given MD5 password (LoginNoRegister).
	 */
	public static String loginWithOutRegister(String partner_id, int command, String os, int version, String password, String chanel, String subChanel, String merchantId, String privateKey, int env) {
		// Has no username key at all; the only credential in the request is the password.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("password", password);
			jObjectData.put("chanel", chanel);
			jObjectData.put("subchanel", subChanel);
			jObjectData.put("merchantId", merchantId);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Sends the mobile number to attach to the account; the server answers with an OTP step (UpdateMobile).
	 */
	public static String insertSMSBanking(String partner_id, int command, String os, int version, int account_id, String username, String mobile, String privateKey, int env) {
		// The number goes out as the caller's string under "mobile", unlike getSmsOTP, which
		// writes its mobile as a JSON number.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("account_id", account_id);
			jObjectData.put("username", username);
			jObjectData.put("mobile", mobile);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Confirms the mobile number with the OTP the user received (UpdateMobileAuthen).
	 */
	public static String updateSMSBanking(String partner_id, int command, String os, int version, int account_id, String otp, int secure_type, String privateKey, int env) {
		// Sends no mobile key, so the number given to insertSMSBanking is not repeated; only
		// account_id and the OTP identify what is being confirmed.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("account_id", account_id);
			jObjectData.put("otp", otp);
			jObjectData.put("secure_type", secure_type);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks whether an account name exists (ForgotPasswordAccount).
	 */
	public static String checkAccountExist(String partner_id, int command, String os, int version, String username, String privateKey, int env) {
		// The account is named only by username; no account_id, password or token is sent.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("username", username);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks the server to mail a password reset OTP to the account's email (ForgotPassword).
	 */
	public static String resetPassOtpMail(String partner_id, int command, String os, int version, String username, String email, String privateKey, int env) {
		// Sends both username and email; this builder does not check that the email is well formed
		// or non-empty.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("username", username);
			jObjectData.put("email", email);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Sets a new password for the account with the OTP the user received (ResetPasswordOTP).
	 */
	public static String resetPassword(String partner_id, int command, String os, int version, int env, String username, String password, String otp) {
		// Puts the new password and the OTP in one request, so both must be known before it is
		// built; unlike resetPassOtpMail, it has no email key.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("username", username);
			jObjectData.put("password", password);
			jObjectData.put("otp", otp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the balances of the logged-in account (VTCid.queryAccountBalance).
	 */
	public static String getStarBalance(String partner_id, int command, String os, int version, int account_id, String access_token, int env) {
		// Identifies the account by account_id plus access_token instead of a password.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("account_id", account_id);
			jObjectData.put("access_token", access_token);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the game money packages offered for payment (VTCPaymentActivity).
	 */
	public static String getListMoneyGame(String partner_id, int command, String os, int version, int env) {
		// Carries no account key, so for a given partner, command, os, version and env the request
		// is the same for every user.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the list of card types accepted for top-up (LoadedVcoin, CardTelco).
	 */
	public static String getInfoCard(String partner_id, int command, String os, int version, int env, int account_id) {
		// Adds account_id to the keys that getListMoneyGame sends.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("account_id", account_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the payment accounts linked to the account (LoadedVcoin).
	 */
	public static String getChanelPay(String partner_id, int command, String os, int version, int account_id, String privateKey, int env) {
		// Looks up the linked accounts by account_id alone; no username or token key is sent.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("account_id", account_id);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the balance of a VTCPay account, with its MD5 password or "" when already linked (LoadedVcoin, VcoinVTCPay).
	 */
	public static String getInfoPay(String partner_id, int command, String os, int version, String pay_account, String password, String privateKey, int env) {
		// Names the VTCPay account by the pay_account string, not by the numeric pay_account_id
		// that the linking and payment builders use.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("pay_account", pay_account);
			// An empty password is still written as a key with an empty value, whereas null would
			// drop the key.
			jObjectData.put("password", password);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Links a VTCPay account to the logged-in account (VcoinVTCPay).
	 */
	public static String associateVTCPayAndVTCId(String partner_id, int command, String os, int version, String username, int account_id, int pay_account_id, String pay_account, String privateKey, int env) {
		// Names both sides twice, the game account by username and account_id and the VTCPay
		// account by pay_account_id and pay_account; nothing here checks that each pair agrees.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("username", username);
			jObjectData.put("account_id", account_id);
			jObjectData.put("pay_account_id", pay_account_id);
			jObjectData.put("pay_account", pay_account);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks the VTCPay price of an amount of Vcoin (VcoinVTCPayAuthen).
	 */
	public static String priceByVTCPay(String partner_id, int command, String os, int version, int vcoin, String privateKey, int env) {
		// Carries only the Vcoin amount, with no account or pay account key.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("vcoin", vcoin);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Buys Vcoin from the linked VTCPay account, with the OTP or "" (VcoinVTCPayAuthen).
	 */
	public static String paymentVcoinByVtcPay(String partner_id, int command, String os, int version, int account_id, int pay_account_id, int vcoin, String otp, String privateKey, int env) {
		// No range check is made, so a vcoin of 0 or a negative amount is written exactly as
		// given.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("account_id", account_id);
			jObjectData.put("pay_account_id", pay_account_id);
			jObjectData.put("vcoin", vcoin);
			jObjectData.put("otp", otp);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Reports an in-app purchase made through Google Play (VcoinPurchaseActivity).
	 */
	public static String getIAP(String partner_id, int command, String os, int version, int env, String username, String access_token, String device_id, String product_id, String game_token, int account_id, String data_sign) {
		// Ties the purchase to the account (account_id, username, access_token) and to the device
		// (device_id); data_sign and game_token are copied as given.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("username", username);
			jObjectData.put("access_token", access_token);
			jObjectData.put("device_id", device_id);
			jObjectData.put("product_id", product_id);
			jObjectData.put("game_token", game_token);
			jObjectData.put("account_id", account_id);
			jObjectData.put("data_sign", data_sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Tops up the game account (GMO mode) with a phone card (VcoinTelcoByGmo, CardTelco).
	 */
	public static String telcoByGmo(String partner_id, int command, String os, int version, int env, String card_type, String card_code, String card_serial, String username, int acc_id, String game_token, String access_token, String privateKey) {
		// The card fields, card_type included, are strings, so a card code or serial with leading
		// zeros keeps them.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("env", env);
			jObjectData.put("card_type", card_type);
			jObjectData.put("card_code", card_code);
			jObjectData.put("card_serial", card_serial);
			jObjectData.put("username", username);
			// This builder names the account id key "acc_id", not "account_id" as the others do,
			// so it must not be renamed to match them.
			jObjectData.put("acc_id", acc_id);
			jObjectData.put("game_token", game_token);
			jObjectData.put("access_token", access_token);
			jObjectData.put("signature", privateKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Loads Vcoin with a VTC card (VcoinTelco).
	 */
	public static String vcoinByVtc(String partner_id, int command, String os, int version, String username, String card_serial, String card_code, String privateKey, int env) {
		// Has the same keys as vcoinByTelco except card_type, so the kind of card is given only by
		// the builder and the command used.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("username", username);
			jObjectData.put("card_serial", card_serial);
			jObjectData.put("card_code", card_code);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Loads Vcoin with a phone card of the given type (VcoinTelco).
	 */
	public static String vcoinByTelco(String partner_id, int command, String os, int version, String username, String card_type, String card_serial, String card_code, String privateKey, int env) {
		// Adds card_type to the keys of vcoinByVtc; the serial and code stay strings, as in
		// telcoByGmo.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("username", username);
			jObjectData.put("card_type", card_type);
			jObjectData.put("card_serial", card_serial);
			jObjectData.put("card_code", card_code);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the code that goes into the top-up SMS (Sms, VcoinSms).
	 */
	public static String getSmsOTP(String partner_id, int command, String os, int version, long mobile, String username, String privateKey, int env) {
		// mobile is a long and goes out as a JSON number, so a value such as 84912345678, beyond
		// int's limit of 2,147,483,647, still fits.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("partner_id", partner_id);
			jObjectData.put("command", command);
			jObjectData.put("os", os);
			jObjectData.put("version", version);
			jObjectData.put("mobile", mobile);
			jObjectData.put("username", username);
			jObjectData.put("signature", privateKey);
			jObjectData.put("env", env);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks for the in-app items offered for payment; the caller passes nothing, so the partner and
	 * environment come from VTCid (Purchase, LoadedVcoin).
	 */
	public static String getMoneyIAP() {
		// Reads VTCid.partnerId and VTCid.environment when called, so the request carries whatever
		// those static fields hold at that moment.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "GetMoneyIAP");
			jObjectData.put("partner_id", VTCid.partnerId);
			jObjectData.put("env", VTCid.environment);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}

	/**
	 * Asks the fee of a card payment of the given amount (Visa, sent through ConnectServer).
	 */
	public static String requestGetBankTransferFee(String time, int bank_type, int amount) {
		// The only builder with neither partner_id nor env; time is the caller's string, written
		// unchanged, and bank_type and amount are ints.
		JSONObject jObjectData = new JSONObject();
		try {
			jObjectData.put("os", "android");
			jObjectData.put("servicename", "GetBankTransferFee");
			jObjectData.put("time", time);
			jObjectData.put("bank_type", bank_type);
			jObjectData.put("amount", amount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObjectData.toString();
	}
}
