/*
 * Plain holder of the account's identity, access token, Facebook details and Vcoin totals, where
 * each setter stores its value unchanged with no null or range check. Passing null to a string
 * setter therefore replaces the empty default with null.
 */
package com.pelleren.vtcid.lib.common;

import com.pelleren.vtcid.lib.util.Util;

/**
 * The logged-in account, kept on the VTCid singleton. The strings start empty because callers
 * compare them with equals.
 */
public class AccountModel {
	private String account = "";
	/**
	 * 0 stands for no id yet; nothing here stops a setter from storing 0 or a negative id later.
	 */
	private int accountId = 0;
	private String accessToken = "";
	private boolean checkOTP = false;
	/**
	 * The two Vcoin totals are separate ints starting at 0; setting one never touches the other.
	 */
	private int totalVcoinPayment = 0;
	private int totalVcoinGame = 0;
	private int loginType = 0;
	private String linkDownload = "";
	private int version = 0;
	/**
	 * The four Facebook strings stay empty until their own setters run; nothing here clears or
	 * fills them as a group.
	 */
	private String idFb = "";
	private String emailFb = "";
	private String tokenFb = "";
	private String nameFb = "";
	private int gender = 0;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getAccountId() {
		return accountId;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public boolean isCheckOTP() {
		return checkOTP;
	}

	public void setCheckOTP(boolean checkOTP) {
		this.checkOTP = checkOTP;
	}

	public void setTotalVcoinPayment(int totalVcoinPayment) {
		this.totalVcoinPayment = totalVcoinPayment;
	}

	public int getTotalVcoinGame() {
		return totalVcoinGame;
	}

	public void setTotalVcoinGame(int totalVcoinGame) {
		this.totalVcoinGame = totalVcoinGame;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setLinkDownload(String linkDownload) {
		this.linkDownload = linkDownload;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getIdFb() {
		return idFb;
	}

	public void setIdFb(String idFb) {
		this.idFb = idFb;
	}

	public void setEmailFb(String emailFb) {
		this.emailFb = emailFb;
	}

	public void setTokenFb(String tokenFb) {
		this.tokenFb = tokenFb;
	}

	public void setNameFb(String nameFb) {
		this.nameFb = nameFb;
	}

	public int getGender() {
		return gender;
	}

	/**
	 * The device's own address, looked up on each call.
	 */
	public String getAccountIP() {
		return Util.getLocalIpAddress();
	}
}
