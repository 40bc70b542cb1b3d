package com.pelleren.vtcid.lib.common;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ConnectTest {

	@Test
	public void replyComesBackAndNothingListeningGivesEmpty() throws Exception {
		// Port 0 takes a free port, so the test cannot clash with a server already running.
		ServerSocket server = new ServerSocket(0);
		int port = server.getLocalPort();
		Thread peer = new Thread(() -> {
			try (Socket s = server.accept()) {
				// readLine returns at a newline or end of stream, so the request must end one of
				// those ways before the peer replies.
				String line = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine();
				OutputStream out = s.getOutputStream();
				out.write(("{\"echo\":" + line + ",\"msg\":\"Thành công\"}\n").getBytes("UTF-8"));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		peer.start();
		String reply = new Connect(null, "127.0.0.1", port, true, false, 5000).sendData("{\"command\":0}");
		peer.join();
		assertEquals("{\"echo\":{\"command\":0},\"msg\":\"Thành công\"}", reply);

		server.close();
		// Once the server is closed nothing listens on the port, and sendData must return ""
		// rather than throw.
		assertEquals("", new Connect(null, "127.0.0.1", port, true, false, 5000).sendData("{\"command\":0}"));
	}
}
