/*
 * Fetches the game's settings in the background and copies the reply's fields into a new
 * EnhanceModel on the main thread. The model is then installed on the VTCid singleton. It reports
 * INIT_LIB through the callback with code -1 and a success message, or with 0 and a failure
 * message when any JSON read throws.
 */
package com.pelleren.vtcid.lib.enhance;

import android.os.AsyncTask;
import android.util.Log;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.Connect;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGameInfoAsync extends AsyncTask<String, Integer, String> {
	private IVTCid ivtCid = null;

	public GetGameInfoAsync(IVTCid ivtCid) {
		this.ivtCid = ivtCid;
	}

	@Override
	protected String doInBackground(String... sUrl) {
		Connect connectServer = new Connect(null, VTCid.PUBLISH_HOST_MODE,
				VTCid.PUBLISH_PORT_MODE, false, false, VTCid.TIMEOUT);
		return connectServer.sendData(sUrl[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			EnhanceModel infoModel = new EnhanceModel();
			JSONObject objet = new JSONObject(result);
			// co du lieu duoc tra ve
			Log.d("GAMEINFO", result);
			// Each optional key is read only when it is present and non-null, so a missing key
			// keeps the EnhanceModel default.
			if (!objet.isNull("fbId")) {
				String strFacebook = objet.getString("fbId");
				infoModel.setFacebookId(strFacebook);
				// The Facebook id is copied into the static VTCid.appIdFacebook at once, so it
				// changes even if a later field makes the whole init fail.
				VTCid.appIdFacebook = strFacebook;
			}
			if (!objet.isNull("keyGA")) {
				String strGA = objet.getString("keyGA");
				infoModel.setKeyGA(strGA);
			}
			if (!objet.isNull("linkDownload")) {
				String strDL = objet.getString("linkDownload");
				infoModel.setLinkDownload(strDL);
			}

			if (!objet.isNull("version")) {
				int version = objet.getInt("version");
				infoModel.setVersion(version);
			}

			if (!objet.isNull("loginType")) {
				int loginType = objet.getInt("loginType");
				infoModel.setLoginType(loginType);
			}

			if (!objet.isNull("paymentType")) {
				String strPaType = objet.getString("paymentType");
				infoModel.setPaymentType(strPaType);
			}

			if (!objet.isNull("loginLink")) {
				String strLogin = objet.getString("loginLink");
				infoModel.setLinkEvent(strLogin);
			}
			if (!objet.isNull("conversion_key")) {
				String strTrack = objet.getString("conversion_key");
				infoModel.setConversionKey(strTrack);
			}
			if (!objet.isNull("tracking_id")) {
				String strTrack = objet.getString("tracking_id");
				infoModel.setAdvertiserId(strTrack);
			}
			if (!objet.isNull("channel_key")) {
				String strTrack = objet.getString("channel_key");
				// Expects "id#secret": "12#abc" gives id "12" and secret "abc", and "a#b#c" keeps
				// only "a" and "b". A value with no '#' splits into one element and sets neither
				// field.
				String[] chanel = strTrack.split("#");
				if (chanel.length > 1) {
					infoModel.setChanel_id(chanel[0]);
					infoModel.setChanel_secret_key(chanel[1]);
				}
			}
			// There is no null check here. A missing "serviceId" throws, which sends the flow to
			// the catch, skips installing the model and reports INIT_LIB with 0.
			infoModel.setCpServiceId(objet.getString("serviceId"));
			if (!objet.isNull("Description")) {
				// "Description" must be a JSON object holding "loginLink"; anything else throws
				// and takes the same failure path.
				String strLogin = objet.getJSONObject("Description").getString("loginLink");
				infoModel.setLoginLink(strLogin);
			}
			// The model is installed only after every read has succeeded, so a reply that fails
			// partway leaves whatever model VTCid already holds.
			VTCid.getInstance().setEnhanceModel(infoModel);
			if (ivtCid != null) {
				ivtCid.requestResult(VTCid.INIT_LIB, -1, "Khởi tạo thành công");
			}

		} catch (JSONException e) {
			if (ivtCid != null) {
				ivtCid.requestResult(VTCid.INIT_LIB, 0, "Không thành công");
			}
			e.printStackTrace();
		}
	}
}
