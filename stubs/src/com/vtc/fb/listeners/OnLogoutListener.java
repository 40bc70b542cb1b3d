/* Stand-in for the Facebook wrapper com.vtc.fb's listeners.OnLogoutListener: told how a logout ended. */
package com.vtc.fb.listeners;

public interface OnLogoutListener {

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onLogout();
}
