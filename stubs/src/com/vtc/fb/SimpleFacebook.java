/*
 * Stand-in for the Facebook wrapper com.vtc.fb's SimpleFacebook: no Facebook app or network.
 * login() opens a session for the stand-in user of com.facebook.Session (granted the configured
 * permissions) and reports onLogin; a later grant of publish permissions reports onLogin again;
 * getProfile() answers that user; publish() answers a post id. Answers come on the main thread.
 * When a test sets fail, login() reports onFail instead.
 */
package com.vtc.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.Session;
import com.vtc.fb.entities.Feed;
import com.vtc.fb.entities.Profile;
import com.vtc.fb.listeners.OnLoginListener;
import com.vtc.fb.listeners.OnProfileListener;
import com.vtc.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {

	private static SimpleFacebook instance;
	private static SimpleFacebookConfiguration configuration;
	public static boolean fail = false;

	private Handler handler = new Handler(Looper.getMainLooper());
	private Session session;

	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	public static SimpleFacebook getInstance() {
		return instance;
	}

	public static void setConfiguration(SimpleFacebookConfiguration simpleFacebookConfiguration) {
		configuration = simpleFacebookConfiguration;
	}

	public Session getSession() {
		return session;
	}

	public void login(final OnLoginListener onLoginListener) {
		if (fail) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onLoginListener.onFail("login failed");
				}
			});
			return;
		}
		List<String> permissions = new ArrayList<String>();
		if (configuration != null && configuration.getPermissions() != null) {
			for (Permission permission : configuration.getPermissions()) {
				permissions.add(permission.getValue());
			}
		}
		session = new Session(permissions) {
			@Override
			public void requestNewPublishPermissions(Session.NewPermissionsRequest newPermissionsRequest) {
				super.requestNewPublishPermissions(newPermissionsRequest);
				reportLogin(onLoginListener);
			}
		};
		reportLogin(onLoginListener);
	}

	private void reportLogin(final OnLoginListener onLoginListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onLoginListener.onLogin();
			}
		});
	}

	public void getProfile(final OnProfileListener onProfileListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onProfileListener.onComplete(new Profile(Session.userId, Session.userName, Session.userEmail));
			}
		});
	}

	public void publish(Feed feed, final OnPublishListener onPublishListener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPublishListener.onComplete(Session.userId + "_" + System.currentTimeMillis());
			}
		});
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
