/* Stand-in for the Facebook wrapper com.vtc.fb's listeners.OnPublishListener: gets the id of a published post. */
package com.vtc.fb.listeners;

public interface OnPublishListener {

	void onFail(String reason);

	void onException(Throwable throwable);

	void onThinking();

	void onComplete(String postId);
}
