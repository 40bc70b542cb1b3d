/* Stand-in for the Facebook wrapper com.vtc.fb's Permission: the read permissions the SDK asks for by default. */
package com.vtc.fb;

public enum Permission {
	USER_FRIENDS("user_friends"),
	USER_GROUPS("user_groups");

	private String value;

	private Permission(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public enum Type {
		READ, PUBLISH
	}
}
