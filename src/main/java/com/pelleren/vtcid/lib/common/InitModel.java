/*
 * Mutable bag of start-up settings whose getters and setters store and return values unchanged.
 * Defaults are fixed when an instance is built: facebookId copies VTCid.appIdFacebook at
 * construction, so a later change to that static does not reach a model already created.
 */
package com.pelleren.vtcid.lib.common;

import android.app.Activity;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.vtc.fb.Permission;

import java.util.List;

/**
 * Settings a game hands to VTCid.initWithAppID. Each value starts as VTCid's own default, so a
 * game only sets what it needs.
 */
public class InitModel {
	private String partnerId = "";
	private String privateKey = "";
	private String facebookId = VTCid.appIdFacebook;
	private int environment = VTCid.ENV_SANDBOX;
	/**
	 * Starts false, while the three flags below start true, so a game that sets nothing gets play
	 * now and both auto login options on.
	 */
	private boolean VTCID = false;
	private boolean playNow = true;
	private boolean autoLogin = true;
	private boolean showAutoLogin = true;
	/**
	 * Stays null until set, and getPermissionFb returns it as is, so readers must handle a missing
	 * list.
	 */
	private List<Permission> permissionFb = null;
	private Activity activity = null;
	private IVTCid ivtCid = null;

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public int getEnvironment() {
		return environment;
	}

	public void setEnvironment(int environment) {
		this.environment = environment;
	}

	public boolean getVTCID() {
		return VTCID;
	}

	public void setVTCID(boolean VTCID) {
		this.VTCID = VTCID;
	}

	public boolean getPlayNow() {
		return playNow;
	}

	public void setPlayNow(boolean playNow) {
		this.playNow = playNow;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isShowAutoLogin() {
		return showAutoLogin;
	}

	public void setShowAutoLogin(boolean showAutoLogin) {
		this.showAutoLogin = showAutoLogin;
	}

	/**
	 * Returns the stored list itself, not a copy, so later changes to that list show through here.
	 */
	public List<Permission> getPermissionFb() {
		return permissionFb;
	}

	public void setPermissionFb(List<Permission> permissionFb) {
		this.permissionFb = permissionFb;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public IVTCid getIvtCid() {
		return ivtCid;
	}

	public void setIvtCid(IVTCid ivtCid) {
		this.ivtCid = ivtCid;
	}
}
