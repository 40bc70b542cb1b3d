/* Stand-in for the Facebook SDK 3.x class Response: the answer to a stand-in Graph request, never an error. */
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

public class Response {

	private GraphObject graphObject;

	Response(final JSONObject json) {
		graphObject = new GraphObject() {
			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}
		};
	}

	public FacebookRequestError getError() {
		return null;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}
}
