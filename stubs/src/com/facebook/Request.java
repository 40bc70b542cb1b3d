/*
 * Stand-in for the Facebook SDK 3.x class Request: no network; a request for invitable friends
 * answers {"data": Session.friends}, any other request (a feed post) answers an empty object.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {

	private String graphPath;
	private Callback callback;

	/**
	 * Ignores parameters and method; the real Request sends both.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public RequestAsyncTask executeAsync() {
		RequestAsyncTask task = new RequestAsyncTask(this);
		task.execute();
		return task;
	}

	Response answer() {
		JSONObject json = new JSONObject();
		if (graphPath.endsWith("invitable_friends")) {
			try {
				json = new JSONObject("{\"data\":" + Session.friends + "}");
			} catch (JSONException e) {
			}
		}
		return new Response(json);
	}

	Callback getCallback() {
		return callback;
	}

	public interface Callback {
		void onCompleted(Response response);
	}
}
