/*
 * Downloads a server list from a fixed URL and draws one number from 1 to 99. It uses that number
 * to pick the api_server and meta_server entries whose range holds it, overwriting the static
 * hosts and ports that later Connect-based tasks read. It then always starts GetGameInfoAsync with
 * the same listener.
 */
package com.pelleren.vtcid.lib.service;

import android.accounts.NetworkErrorException;
import android.os.AsyncTask;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.enhance.EnhanceRequest;
import com.pelleren.vtcid.lib.enhance.GetGameInfoAsync;
import com.pelleren.vtcid.lib.openid.JSONParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetServerInfoAsyn extends AsyncTask<String, Integer, String> {
	private IVTCid ivtCid;

	public GetServerInfoAsyn(IVTCid ivtCid) {
		this.ivtCid = ivtCid;
	}

	@Override
	protected String doInBackground(String... request) {
		String json = "";
		String url = "https://config.gameportal.example/config/servers.txt";
		JSONParser jsonParser = new JSONParser();
		try {
			// On a network error json stays empty, so the JSONObject constructor throws and the
			// catch path runs.
			json = jsonParser.makeHttpRequest(url).toString();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		double random = Math.random();
		try {
			// Math.random is below 1, so rand runs from 1 to 99; for example 0.5 gives 49.5, cast
			// to 49, plus 1 is 50.
			int rand = (int) (random * 99.0) + 1;

			JSONObject jsonObject = new JSONObject(result);

			JSONArray jsonArrApi = jsonObject.getJSONArray("api_server");
			for (int i = 0; i < jsonArrApi.length(); i++) {
				JSONObject jsonChild = jsonArrApi.getJSONObject(i);
				// A range such as "1-50" is inclusive at both ends. The first matching entry wins,
				// and if none matches, the previous host and port stay.
				String[] arrRange = jsonChild.getString("range").split("-");
				int start = Integer.parseInt(arrRange[0]);
				int end = Integer.parseInt(arrRange[1]);
				if (rand >= start && rand <= end) {
					VTCid.DEFAULT_HOST = jsonChild.getString("host");
					VTCid.DEFAULT_PORT = Integer.parseInt(jsonChild.getString("port"));
					break;
				}
			}

			// The same rand serves both lists, so both picks come from one draw.
			JSONArray jsonArrMeta = jsonObject.getJSONArray("meta_server");
			for (int i = 0; i < jsonArrMeta.length(); i++) {
				JSONObject jsonChild = jsonArrMeta.getJSONObject(i);
				String[] arrRange = jsonChild.getString("range").split("-");
				int start = Integer.parseInt(arrRange[0]);
				int end = Integer.parseInt(arrRange[1]);
				if (rand >= start && rand <= end) {
					VTCid.PUBLISH_HOST_MODE = jsonChild.getString("host");
					VTCid.PUBLISH_PORT_MODE = Integer.parseInt(jsonChild.getString("port"));
					break;
				}
			}
			new GetGameInfoAsync(ivtCid).execute(EnhanceRequest.getGameInfo(VTCid.partnerId + ""));
		} catch (Exception e) {
			// Any parse or network failure still starts the game-info request, with the
			// same listener and the default hosts.
			new GetGameInfoAsync(ivtCid).execute(EnhanceRequest.getGameInfo(VTCid.partnerId + ""));
		}
	}
}
