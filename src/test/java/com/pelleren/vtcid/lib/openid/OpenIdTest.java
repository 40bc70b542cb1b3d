package com.pelleren.vtcid.lib.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.Session;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

/**
 * Facebook and Google through their stand-ins: the login screen's buttons (a game opening the SDK's
 * login with those modes) to the server's checkActiveFacebook reply, and the calls a logged-in game
 * makes (loginFacebook, inviteFacebook, publishFacebook, loginGoogle).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenIdTest {

	private GameActivity openLoginScreen() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = (GameActivity) Host.startGame();
		Host.start(VTCid.getInstance().login((IVTCid) game.thirdPlat, game,
				VTCid.NATIVE_MODE_ID | VTCid.NATIVE_MODE_FACEBOOK | VTCid.NATIVE_MODE_GOOGLEPLUS));
		Host.settle();
		return game;
	}

	private String lastTold() {
		return Host.gameLog().get(Host.gameLog().size() - 1);
	}

	/** The game was told LOGIN with the server's reply, and the account the server linked is the game's. */
	private AccountModel loggedIn(String prefix) {
		AccountModel account = VTCid.getInstance().getAccount();
		assertTrue(account.getAccount().startsWith(prefix));
		assertTrue(lastTold().startsWith("VTCid 1 -1 {\"ResponseStatus\":" + account.getAccountId() + ","));
		assertEquals(AccountServer.account(account.getAccount()).token, GameActivity.getAuthCode());
		assertTrue(Host.current() instanceof GameActivity);
		return account;
	}

	@Test
	public void facebookLoginGivesTheGameTheLinkedAccount() throws Exception {
		openLoginScreen();
		Host.click("Facebook");
		assertEquals(Session.userId, loggedIn("fb").getIdFb());
	}

	@Test
	public void facebookCallsOfALoggedInPlayer() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = Host.startGameAs("tester1", "matkhau1");
		VTCid.getInstance().loginFacebook(game, (IVTCid) game.thirdPlat);
		Host.settle();
		assertEquals("VTCid 19 -1 LOGIN SUCCESS", lastTold());
		VTCid.getInstance().inviteFacebook(game, 5);
		Host.settle();
		assertTrue(lastTold().startsWith("VTCid 18 -1 {"));
		assertTrue(lastTold().contains("\"to[0]\":\"100000000000002\""));
		VTCid.getInstance().publishFacebook(game, "Chơi cùng nhé", "Tiên Ma Ký", "Game", "Mô tả", "", "");
		Host.settle();
		assertEquals("Share successful", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.current() instanceof GameActivity);
	}

	@Test
	public void googleLoginAsksGoogleForTheIdThenTheServer() throws Exception {
		GameActivity game = openLoginScreen();
		Host.click("GoolePlus");
		loggedIn("gg");
		assertTrue(VTCLoginGooglePlusActivity.id_google.matches("1\\d{20}"));

		VTCid.getInstance().loginGoogle(game, (IVTCid) game.thirdPlat);
		Host.settle();
		assertEquals("VTCid 19 -1 LOGIN SUCCESS", lastTold());
	}
}
