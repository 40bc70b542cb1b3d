/* Stand-in for Google Play services' common.api.Scope: an OAuth scope a GoogleApiClient asks for. */
package com.google.android.gms.common.api;

public class Scope {

	private String scopeUri;

	public Scope(String scopeUri) {
		this.scopeUri = scopeUri;
	}
}
