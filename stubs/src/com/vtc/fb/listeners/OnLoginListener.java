/* Stand-in for the Facebook wrapper com.vtc.fb's listeners.OnLoginListener: told how a login ended. */
package com.vtc.fb.listeners;

import com.vtc.fb.Permission;

public interface OnLoginListener {

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onLogin();

	void onNotAcceptingPermissions(Permission.Type type);
}
