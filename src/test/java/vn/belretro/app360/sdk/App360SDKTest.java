package vn.belretro.app360.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.AccountServer;
import vn.belretro.app360.sdk.scopedid.ScopedUser;
import vn.belretro.app360.sdk.scopedid.SessionManager;

/** The App360 session the login screen opens, against the stand-in's session server. */
@RunWith(RobolectricTestRunner.class)
public class App360SDKTest {

	@Test
	public void sessionIsMadeKeptAndCleared() throws Exception {
		Host.prepareDevice(1024);
		// Set before the login screen opens, so the first App360SDK log line reports this version.
		AccountServer.sdkVersion = "v1.3.0";
		Host.openLoginScreen();
		ScopedUser user = ScopedUser.getCurrentUser();
		assertEquals("gmo", user.getChannel());
		assertEquals("android", user.getSubChannel());
		assertTrue(ShadowLog.getLogsForTag("App360SDK").get(0).msg.startsWith("Newer version v1.3.0 available since"));

		GameActivity.doLogin();
		Host.settle();
		assertEquals(user.getId(), ScopedUser.getCurrentUser().getId());

		App360SDK.clearSession();
		assertNull(SessionManager.getCurrentSession());
		assertNull(ScopedUser.getCurrentUser());
		GameActivity.doLogin();
		Host.settle();
		// With the session cleared, the next login makes a new user with a different id.
		assertNotEquals(user.getId(), ScopedUser.getCurrentUser().getId());
	}
}
