/* Stand-in for the Facebook SDK 3.x class RequestAsyncTask: runs a stand-in request and hands its Response to the request's callback. */
package com.facebook;

import android.os.AsyncTask;

public class RequestAsyncTask extends AsyncTask<Void, Void, Response> {

	private Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	@Override
	protected Response doInBackground(Void... params) {
		return request.answer();
	}

	@Override
	protected void onPostExecute(Response response) {
		if (request.getCallback() != null) {
			request.getCallback().onCompleted(response);
		}
	}
}
