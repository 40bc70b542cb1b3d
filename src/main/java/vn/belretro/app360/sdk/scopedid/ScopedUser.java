package vn.belretro.app360.sdk.scopedid;

/**
 * The App360 user of the current session, with the build's channel read by BuildHelper; callers
 * send these with their account requests.
 */
public class ScopedUser {
	/**
	 * One current user per process; SessionManager replaces it on each successful session call.
	 */
	private static ScopedUser currentUser = null;

	/** Set by BuildHelper.init; empty until then. */
	static String channel = "";
	/**
	 * Static and shared by every instance, so getChannel and getSubChannel give the same values
	 * for any user.
	 */
	static String subChannel = "";

	private String id;

	ScopedUser(String id) {
		this.id = id;
	}

	/**
	 * The user of the current session, or null when there is no session.
	 */
	public static ScopedUser getCurrentUser() {
		return currentUser;
	}

	static void setCurrentUser(ScopedUser user) {
		currentUser = user;
	}

	public static void clearUser() {
		currentUser = null;
	}

	public String getId() {
		return id;
	}

	public String getChannel() {
		return channel;
	}

	public String getSubChannel() {
		return subChannel;
	}
}
