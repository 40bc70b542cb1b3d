package vn.belretro.app360.sdk;

/**
 * Told by App360SDK.initialize whether the session step succeeded.
 */
public interface InitListener {
	/**
	 * onFailure receives the exception that stopped the session step.
	 */
	void onSuccess();

	void onFailure(Exception e);
}
