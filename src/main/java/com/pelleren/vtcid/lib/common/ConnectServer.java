package com.pelleren.vtcid.lib.common;

import android.content.Context;

import com.pelleren.vtcid.lib.VTCid;

import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Client of the account server over TLS, with the same one-line framing as Connect.
 */
public class ConnectServer {
	private Context context;

	public ConnectServer(Context context) {
		this.context = context;
	}

	/**
	 * Sends the request to VTCid.DEFAULT_HOST:DEFAULT_PORT over TLS and returns the reply, or ""
	 * when the exchange fails.
	 */
	public String sendDataTLS(String request) {
		Socket socket;
		try {
			// The socket starts unconnected. The TLS handshake runs on the first write inside
			// exchange, and if it fails the result is also "".
			socket = SSLSocketFactory.getDefault().createSocket();
		} catch (Exception e) {
			return "";
		}
		return Connect.exchange(socket, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, VTCid.TIMEOUT, request);
	}
}
