package vn.belretro.app360.sdk.scopedid;

import android.content.Context;
import android.content.SharedPreferences;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import vn.belretro.app360.sdk.App360SDK;

/**
 * Holds the App360 session: kept in the app's preferences between runs and obtained from the
 * server's SessionService; each session sets the current ScopedUser.
 */
public class SessionManager {
	private static final String PREFS_NAME = "App360Session";
	private static final String KEY_TOKEN = "token";

	private static SessionService.Session currentSession = null;

	public interface SessionCallback {
		void onSuccess();

		void onFailure(Exception e);
	}

	/**
	 * Reads back the session saved by an earlier run. With none saved it succeeds with no current
	 * session, so the caller creates one; a session the server no longer gives is forgotten.
	 */
	public static void getSession(final SessionCallback callback) {
		// With no saved token it succeeds without asking the server, and currentSession stays as
		// it was.
		String token = getPreferences().getString(KEY_TOKEN, null);
		if (token == null) {
			callback.onSuccess();
			return;
		}
		createService().getSession(token, new SessionResult(callback));
	}

	public static SessionService.Session getCurrentSession() {
		return currentSession;
	}

	/**
	 * Asks the server for a new session of this app, for the given scoped user or, with null, for
	 * a new one.
	 */
	public static void createSession(String scopedId, final SessionCallback callback) {
		createService().createSession(App360SDK.getAppId(), App360SDK.getAppSecret(), scopedId,
				new SessionResult(callback));
	}

	public static void clearSession() {
		currentSession = null;
		// Without a context only the in-memory session is dropped, since getPreferences needs one.
		if (App360SDK.getContext() != null) {
			getPreferences().edit().remove(KEY_TOKEN).commit();
		}
	}

	private static SessionService createService() {
		return new RestAdapter.Builder().setEndpoint(App360Service.Factory.endpoint).build()
				.create(SessionService.class);
	}

	private static SharedPreferences getPreferences() {
		// App360SDK.getContext() must be non-null here.
		return App360SDK.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static class SessionResult implements Callback<SessionService.Session> {
		private SessionCallback callback;

		SessionResult(SessionCallback callback) {
			this.callback = callback;
		}

		@Override
		public void success(SessionService.Session session, Response response) {
			// Session and user are set before onSuccess, so the callback already sees
			// getCurrentSession and ScopedUser.getCurrentUser updated.
			currentSession = session;
			ScopedUser.setCurrentUser(new ScopedUser(session.scopedId));
			getPreferences().edit().putString(KEY_TOKEN, session.token).commit();
			callback.onSuccess();
		}

		@Override
		public void failure(RetrofitError error) {
			// Any failure, of getSession or createSession, also removes the saved token, so the
			// next getSession finds none and succeeds empty.
			clearSession();
			callback.onFailure(error);
		}
	}
}
