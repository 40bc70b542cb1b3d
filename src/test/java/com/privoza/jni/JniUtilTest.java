/*
 * Checks the game's first-start copy of bundled files and its update download against a loopback
 * HTTP server. Each test puts paths and bytes in files, starts the game, then polls the disk while
 * download threads run and the main looper is idled. One update run serves byte ranges; the other
 * serves whole files.
 */
package com.privoza.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import dormenix.androidclient.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The update path against files served on loopback, at the address the zipurl string names. */
@RunWith(RobolectricTestRunner.class)
public class JniUtilTest {
	private HttpServer server;
	/**
	 * Maps each path to the body served there; a path not in the map gets 404.
	 */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** Like many plain servers: Range is ignored and each file comes whole, with 200. */
	private boolean ignoreRange;

	@Before
	public void serve() throws Exception {
		// The port is fixed at 8090, so only one test server can listen at a time; @After stops
		// it.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8090), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath());
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			// Only the form bytes=from-to with both ends is parsed; for example, bytes=0-9999 of a
			// 20000-byte body sends 206 with those 10000 bytes.
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = 0, to = body.length - 1;
			if (ignoreRange) {
				range = null;
			}
			if (range != null) {
				String[] r = range.substring("bytes=".length()).split("-");
				from = Integer.parseInt(r[0]);
				to = Integer.parseInt(r[1]);
			}
			exchange.getResponseHeaders().set("Content-Length", "" + body.length);
			// A HEAD request gets the status and headers with no body.
			boolean head = exchange.getRequestMethod().equals("HEAD");
			exchange.sendResponseHeaders(range == null ? 200 : 206, head ? -1 : to - from + 1);
			if (!head) {
				exchange.getResponseBody().write(body, from, to - from + 1);
			}
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	private JniUtil startGame() throws Exception {
		Host.prepareDevice(1024);
		// Only create runs; the tests rely on that alone to set JniUtil.instance and begin copying
		// the bundled files.
		Robolectric.buildActivity(GameActivity.class).create();
		return JniUtil.instance;
	}

	/** Waits for the download threads and the main looper until the file holds what is expected. */
	private static void assertArrives(byte[] expected, File file) throws Exception {
		// Up to 200 rounds of 25 ms, about 5 s; the final assert reports the mismatch if the bytes
		// never matched.
		for (int i = 0; i < 200 && !(file.exists() && Arrays.equals(expected, Files.readAllBytes(file.toPath()))); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
		assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void firstStartCopiesTheBundledFiles() throws Exception {
		JniUtil jni = startGame();
		File res = new File(Environment.getExternalStorageDirectory(), "huanxian/res");
		for (String name : new String[] { "DownLoadCfg.ini", "Servercfg.ini", "res.zpk", "ThirdPlatCfg.txt" }) {
			assertArrives(Files.readAllBytes(new File("src/main/assets", name).toPath()), new File(res, name));
		}
		assertTrue(new File(res, ".nomedia").isFile());
		// A short wait so that the flag written after the copy is set before it is read.
		Thread.sleep(200);
		assertEquals(1, jni.spf.getInt("kaobeiOK", 0));
	}

	@Test
	public void firstStartThatCannotCopyCopiesAgainNextTime() throws Exception {
		Host.prepareDevice(1024);
		File huanxian = new File(Environment.getExternalStorageDirectory(), "huanxian");
		huanxian.mkdirs();
		// A plain file named res takes the folder's place, so the copy cannot finish and kaobeiOK
		// must stay 0.
		new File(huanxian, "res").createNewFile(); // a file where the folder goes
		Robolectric.buildActivity(GameActivity.class).create();
		Thread.sleep(500);
		assertEquals(0, JniUtil.instance.spf.getInt("kaobeiOK", 0));
	}

	@Test
	public void updateDownloadsAndUnzipsThePackages() throws Exception {
		downloadsAndUnzips();
	}

	@Test
	public void updateFromAServerIgnoringRangeUnzipsTheServedPackage() throws Exception {
		ignoreRange = true;
		downloadsAndUnzips();
	}

	private void downloadsAndUnzips() throws Exception {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(zip);
		out.putNextEntry(new ZipEntry("ui/ok.txt"));
		byte[] text = new byte[20000];
		// A seeded Random gives the entry the same 20000 bytes on every run.
		new Random(1).nextBytes(text);
		out.write(text);
		out.close();
		// res.properties lists one package, 1.zip, which initFile must fetch and unzip into
		// huanxian/res.
		files.put("/res/res.properties", "1=1.zip\n".getBytes());
		files.put("/res/1.zip", zip.toByteArray());
		files.put("/cfg/DownLoadCfg.ini", "[down]\n".getBytes());
		files.put("/cfg/Servercfg.ini", "[server]\n".getBytes());

		JniUtil jni = startGame();
		jni.initFile();
		assertArrives(text, new File(Environment.getExternalStorageDirectory(), "huanxian/res/ui/ok.txt"));

		jni.downCfg("http://127.0.0.1:8090/cfg/");
		// downCfg fetches from the given base URL; Servercfg.ini must land in huanxian/bak.
		assertArrives("[server]\n".getBytes(), new File(Environment.getExternalStorageDirectory(), "huanxian/bak/Servercfg.ini"));
	}

	@Test
	public void unreachableServerShowsTheNetworkErrorDialog() throws Exception {
		// Nothing listens on the port; server is set to null so @After does not stop it again.
		server.stop(0);
		server = null;
		JniUtil jni = startGame();
		jni.initFile();
		AlertDialog dialog = null;
		// Polls for about 5 s until an alert dialog appears.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertEquals("网络连接失败,请稍后再试", shadowOf(dialog).getMessage().toString());
	}
}
