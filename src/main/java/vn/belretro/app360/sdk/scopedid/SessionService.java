package vn.belretro.app360.sdk.scopedid;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The App360 server's session calls, on App360Service.Factory.endpoint.
 */
public interface SessionService {

	/**
	 * Opens a session for the app; a null scopedId is left out and the server makes a new user.
	 */
	@FormUrlEncoded
	@POST("/v1/sessions")
	void createSession(@Field("app_id") String appId, @Field("app_secret") String appSecret,
			@Field("scoped_id") String scopedId, Callback<Session> callback);

	/**
	 * Reads back a session made earlier.
	 */
	@GET("/v1/sessions/{token}")
	void getSession(@Path("token") String token, Callback<Session> callback);

	/**
	 * A session as JSON {"token", "scopedId"}: the session's key and its user's scoped id.
	 */
	class Session {
		/**
		 * Gson fills these by field name, so renaming either field breaks reading the reply.
		 */
		String token;
		String scopedId;
	}
}
