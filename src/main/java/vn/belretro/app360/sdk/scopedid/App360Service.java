package vn.belretro.app360.sdk.scopedid;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;

import vn.belretro.app360.sdk.scopedid.data.Version;

/**
 * The App360 server's SDK calls.
 */
public interface App360Service {

	/**
	 * Newest SDK version, as JSON {"versionName", "message", "_metadata": {"creationTime"}}.
	 */
	@GET("/v1/sdk/version")
	void getNewestVersion(Callback<Version> callback);

	class Factory {
		/**
		 * Base URL of the App360 server; runs and tests point it at their own server before
		 * App360SDK.initialize.
		 */
		public static String endpoint = "http://127.0.0.1:8080";

		/**
		 * Builds a new adapter on each call, reading endpoint at that moment, so a later endpoint
		 * change applies only to later instances.
		 */
		public static App360Service newInstance() {
			return new RestAdapter.Builder().setEndpoint(endpoint).build().create(App360Service.class);
		}
	}
}
