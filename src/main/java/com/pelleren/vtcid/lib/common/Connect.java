package com.pelleren.vtcid.lib.common;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Client of the account server: one request line out, one reply line back over a TCP socket.
 */
public class Connect {
	private Context context;
	private String host;
	private int port;
	/**
	 * True for the account server's command requests (VTCidRequest, FacebookRequests and the bet
	 * line), false for the "servicename" requests (publish server, partner transfers, SMS plus).
	 */
	private boolean accountCommand;
	/**
	 * True only for the bet request, a ';'-separated text line rather than JSON.
	 */
	private boolean textRequest;
	private int timeout;

	public Connect(Context context, String host, int port, boolean accountCommand, boolean textRequest, int timeout) {
		this.context = context;
		this.host = host;
		this.port = port;
		this.accountCommand = accountCommand;
		this.textRequest = textRequest;
		this.timeout = timeout;
	}

	/**
	 * Sends the request and returns the server's reply, or "" when the exchange fails.
	 */
	public String sendData(String request) {
		// Each call makes a fresh socket and exchange closes it, so nothing is reused between
		// requests.
		return exchange(new Socket(), host, port, timeout, request);
	}

	/**
	 * Connects the socket, writes the request as a UTF-8 line and reads the reply up to the first
	 * line end or the end of the stream; "" on any failure.
	 */
	static String exchange(Socket socket, String host, int port, int timeout, String request) {
		try {
			// The timeout is in milliseconds, and 0 means wait without limit, for both connect and
			// reads.
			socket.connect(new InetSocketAddress(host, port), timeout);
			socket.setSoTimeout(timeout);
			OutputStream out = socket.getOutputStream();
			// The newline frames the request, so the request must not contain one itself.
			// JSONObject.toString escapes line breaks inside strings.
			out.write((request + "\n").getBytes("UTF-8"));
			out.flush();
			InputStream in = new BufferedInputStream(socket.getInputStream());
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			int b;
			// If the server closes without sending a newline, the partial reply is still returned.
			// A read timeout throws and gives "".
			while ((b = in.read()) != -1 && b != '\n') {
				reply.write(b);
			}
			String data = reply.toString("UTF-8");
			// This drops the CR of a CRLF line end.
			if (data.endsWith("\r")) {
				data = data.substring(0, data.length() - 1);
			}
			return data;
		} catch (Exception e) {
			return "";
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}
}
