/*
 * Holds one game's settings from the game-info service, along with tracking, channel and link
 * values. GetGameInfoAsync builds a fresh instance from each successful reply and installs it on
 * the VTCid singleton; Payment later reads its payment link from there. Most string fields start
 * as "", so a reply that omits a key leaves "" behind rather than null.
 */
package com.pelleren.vtcid.lib.enhance;

public class EnhanceModel {
	private String senderid = "";
	private String conversionKey = "";
	private String advertiserId = "";
	/**
	 * chanel_id and chanel_secret_key are the two halves of the reply's "channel_key" split on
	 * '#'; both stay "" when that value holds no '#'.
	 */
	private String chanel_id = "";
	private String chanel_secret_key = "";
	private String adid = "";
	/**
	 * No initializer, so this stays null until set; GetGameInfoAsync fills it from the top-level
	 * "loginLink" field of the reply.
	 */
	private String linkEvent;
	private String facebookId = "";
	private String keyGA = "";
	private String linkDownload = "";
	/**
	 * Stays 0 unless the reply carries a non-null "version".
	 */
	private int version = 0;
	/**
	 * Starts at 1, and that value is kept whenever the reply has no "loginType" or it is null.
	 */
	private int loginType = 1;
	private String paymentType = "";
	/**
	 * Filled from the "loginLink" inside the reply's "Description" object, which is a different
	 * source from the one used for linkEvent.
	 */
	private String loginLink = "";
	/**
	 * No initializer, so this is null until setLogoutLink runs.
	 */
	private String logoutLink;
	/**
	 * Payment loads this URL when it opens and also passes it to Util.keepInterfaceOnLinkHost on
	 * each navigation.
	 */
	private String paymentLink = "";
	/**
	 * Set from the reply's "serviceId", which is the one key GetGameInfoAsync reads without first
	 * checking for null.
	 */
	private String cpServiceId = "";

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public String getAdid() {
		return adid;
	}

	public String getChanel_id() {
		return chanel_id;
	}

	public void setChanel_id(String chanel_id) {
		this.chanel_id = chanel_id;
	}

	public String getChanel_secret_key() {
		return chanel_secret_key;
	}

	public void setChanel_secret_key(String chanel_secret_key) {
		this.chanel_secret_key = chanel_secret_key;
	}

	public String getConversionKey() {
		return conversionKey;
	}

	public void setConversionKey(String conversionKey) {
		this.conversionKey = conversionKey;
	}

	public String getAdvertiserId() {
		return advertiserId;
	}

	public void setAdvertiserId(String advertiserId) {
		this.advertiserId = advertiserId;
	}

	public void setSenderid(String senderid) {
		this.senderid = senderid;
	}

	public String getSenderid() {
		return senderid;
	}

	public void setLinkEvent(String linkEvent) {
		this.linkEvent = linkEvent;
	}

	public String getLinkEvent() {
		return linkEvent;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getKeyGA() {
		return keyGA;
	}

	public void setKeyGA(String keyGA) {
		this.keyGA = keyGA;
	}

	public String getLinkDownload() {
		return linkDownload;
	}

	public void setLinkDownload(String linkDownload) {
		this.linkDownload = linkDownload;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setLoginLink(String loginLink) {
		this.loginLink = loginLink;
	}

	public String getLoginLink() {
		return loginLink;
	}

	public void setLogoutLink(String logout) {
		logoutLink = logout;
	}

	public String getLogoutLink() {
		return logoutLink;
	}

	public void setPaymentLink(String payment) {
		paymentLink = payment;
	}

	public String getPaymentLink() {
		return paymentLink;
	}

	public void setCpServiceId(String str) {
		cpServiceId = str;
	}

	public String getCpServiceId() {
		return cpServiceId;
	}
}
