/* Stand-in for the Facebook wrapper com.vtc.fb's entities.Profile: the profile of the stand-in Facebook user. */
package com.vtc.fb.entities;

public class Profile {

	private String id;
	private String name;
	private String email;

	public Profile(String id, String name, String email) {
		this.id = id;
		this.name = name;
		this.email = email;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}
}
