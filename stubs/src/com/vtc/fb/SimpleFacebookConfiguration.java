/* Stand-in for the Facebook wrapper com.vtc.fb's SimpleFacebookConfiguration: keeps the permissions the stand-in session is granted at login. */
package com.vtc.fb;

import com.facebook.SessionDefaultAudience;

public class SimpleFacebookConfiguration {

	private Permission[] permissions;

	private SimpleFacebookConfiguration(Permission[] permissions) {
		this.permissions = permissions;
	}

	Permission[] getPermissions() {
		return permissions;
	}

	public static class Builder {

		private Permission[] permissions;

		public Builder setAppId(String appId) {
			return this;
		}

		public Builder setNamespace(String namespace) {
			return this;
		}

		public Builder setPermissions(Permission[] permissions) {
			this.permissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			return this;
		}

		public Builder setAskForAllPermissionsAtOnce(boolean askForAllPermissionsAtOnce) {
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(permissions);
		}
	}
}
