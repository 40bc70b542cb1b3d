/* Stand-in for the Facebook wrapper com.vtc.fb's listeners.OnProfileListener: gets the user's profile. */
package com.vtc.fb.listeners;

import com.vtc.fb.entities.Profile;

public interface OnProfileListener {

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onComplete(Profile profile);
}
