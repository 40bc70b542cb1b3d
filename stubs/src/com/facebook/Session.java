/*
 * Stand-in for the Facebook SDK 3.x class Session: the session of the stand-in Facebook user.
 * Tests and launchers may set the user (userId, userName, userEmail) and the user's invitable
 * friends (friends, a JSON array of {"id", "name", "picture": {"data": {"url"}}}) before login.
 */
package com.facebook;

import android.app.Activity;

import java.util.List;

public class Session {

	public static String userId = "100000000000001";
	public static String userName = "Nguyễn Văn An";
	public static String userEmail = "nguyenvanan@example.com";
	public static String friends = "[{\"id\":\"100000000000002\",\"name\":\"Trần Thị Bình\",\"picture\":{\"data\":{\"url\":\"file:///dev/null\"}}}]";

	private List<String> permissions;

	public Session(List<String> permissions) {
		this.permissions = permissions;
	}

	public String getAccessToken() {
		// Made from userId here; the SDK returns the token Facebook issued.
		return "fb-token-" + userId;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	/** The stand-in user grants every permission asked for. */
	public void requestNewPublishPermissions(NewPermissionsRequest newPermissionsRequest) {
		permissions.addAll(newPermissionsRequest.permissions);
	}

	public static class NewPermissionsRequest {

		private List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}
}
