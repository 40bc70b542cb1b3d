package com.privoza.thirdplat;

/**
 * Calls that a third-party platform SDK adapter must handle, including login, account data, the
 * activity lifecycle and payment.
 */
public interface IThirdPlat {
	void initSDK();
	public void setTokenAndUid(String token, String uid);
	public void doLogin();
	public void clearAuthCode();
	public void onStop();
	public void onPause();
	public void onDestroy();
	void onResume();
	public void exit();
	public void goShequ(String user_status, String buildVersion);
	
	public String getToken();
	public int getUid();
	public int getMarkLogout();
	public void getUserInfo(String name,int level, int serverId);
	
	public void setMarkLogout();
	public void goUserTick(String bbsURL, String user_status);
	public void goBBS(String bbsURL, String user_status);
	public void goPay(String charge_data);
	/**
	 * Overload that charges an amount for a given server ID, as opposed to passing a prepared
	 * charge string.
	 */
	void goPay(int money, int serverId);
	void LoadAd();
}
