/*
 * Drives the engine's static and instance calls on GameActivity and checks what they leave in
 * VTCid's static fields, in the game log and on the device. Each test gets a fresh device and game
 * from the @Before method, which settles after start so the result of init is in place before any
 * assertion runs.
 */
package dormenix.androidclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pelleren.vtcid.lib.VTCid;
import com.privoza.jni.GameActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;
import vn.brironor.gmo.tienmaky.R;

/** The engine's calls on GameActivity, as they reach ThirdPlatImpl, the SDK and the device. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPlatImplTest {
	/**
	 * The game activity from start(), replaced before each test.
	 */
	private GameActivity game;

	@Before
	public void start() throws Exception {
		Host.prepareDevice(1024);
		// Host settings that init's server config replaces with the stand-in's.
		VTCid.DEFAULT_PORT = 0;
		VTCid.PUBLISH_PORT_MODE = 0;
		game = (GameActivity) Host.startGame();
		// initReachesTheGameAsInitLib asserts without settling, so init's log line and port values
		// must already be in place here.
		Host.settle();
	}

	@Test
	public void initReachesTheGameAsInitLib() {
		assertTrue(Host.gameLog().contains("VTCid 16 -1 Khởi tạo thành công"));
		assertEquals(AccountServer.port(), VTCid.DEFAULT_PORT);
		assertEquals(AccountServer.port(), VTCid.PUBLISH_PORT_MODE);
		assertEquals("10086", VTCid.partnerId);
		assertEquals(AccountServer.serviceId, VTCid.getInstance().getEnhanceModel().getCpServiceId());
	}

	@Test
	public void loginScreenGivesTheGameTokenAndId() throws Exception {
		GameActivity.doLogin();
		Host.settle();
		Host.type("Tên", "tester1");
		Host.type("Mật", "matkhau1");
		Host.click("ĐĂNG NHẬP");
		AccountServer.Account tester = AccountServer.account("tester1");
		assertEquals(tester.token, GameActivity.getAuthCode());
		assertEquals(tester.id, GameActivity.getMid());

		GameActivity.setTokenAndUid("vegame", "77");
		GameActivity.getUserInfo("hero", 10, 3);
		GameActivity.goPay(100, 3);
		Host.settle();
		// The values set by the three calls above are read only after settle; addr reads 3, which
		// is the value both getUserInfo and goPay pass.
		assertEquals("vegame", VTCid.gameToken);
		assertEquals(77, VTCid.accIdGmo);
		assertEquals(3, VTCid.addr);

		GameActivity.clearAuthCode();
		// After clearing, the token reads as an empty string and the id as 0.
		assertEquals("", GameActivity.getAuthCode());
		assertEquals(0, GameActivity.getMid());

		assertEquals(0, GameActivity.getMarkLogout());
		GameActivity.setMarkLogout();
		assertEquals(1, GameActivity.getMarkLogout());

		GameActivity.exit();
		Host.settle();
		assertTrue(game.isFinishing());
		// After exit finishes the game, the SDK holds no account, so the next doLogin shows the
		// name and password fields again.
		assertEquals(null, VTCid.getInstance().getAccount());
		GameActivity.doLogin();
		Host.settle();
		assertTrue(Host.text().contains("[Tên Đăng nhập]\n[Mật khẩu]"));
	}

	@Test
	public void engineCallsAnswerFromTheDevice() throws Exception {
		assertEquals("358240051111110", GameActivity.getDid());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), GameActivity.getSDPath());
		assertTrue(GameActivity.requestHttp(AccountServer.baseUrl() + "/download").contains("Phiên bản 1"));
		// A port with nothing listening gives an empty string instead of throwing.
		assertEquals("", GameActivity.requestHttp("http://127.0.0.1:1/"));
		assertEquals("Tiên Ma Ký", game.getString(game.getResourceId(0, "app_name")));
		assertEquals("http://127.0.0.1:8090/TienMaKy.apk", game.getStringValues(1));
		assertEquals(R.layout.softupdate_progress, game.getGenId(1));
		assertEquals(R.id.update_progress, game.getGenId(2));

		game.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putString("server", "s3").commit();
		game.writePre();
		File bak = new File(Environment.getExternalStorageDirectory(), "TienMaKy/bak/bak.properties");
		// writePre copies the Cocos2dx preferences into this file, one key=value line each.
		assertEquals("server=s3\n", new String(Files.readAllBytes(bak.toPath()), "UTF-8"));

		Host.back();
		// Back on the game screen does not finish the activity.
		assertFalse(game.isFinishing());
	}
}
