package com.pelleren.vtcid.lib.openid;

import android.accounts.NetworkErrorException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with an HTTP GET and reads the body as one JSON object.
 */
public class JSONParser {

    /**
     * Never returns null: a failed request, an error status or a body that is not a JSON object
     * throws NetworkErrorException.
     */
    public JSONObject makeHttpRequest(String url) throws NetworkErrorException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new NetworkErrorException("HTTP " + status + " " + url);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(body.toString());
        } catch (IOException e) {
            throw new NetworkErrorException(e);
        } catch (JSONException e) {
            throw new NetworkErrorException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
