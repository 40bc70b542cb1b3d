/*
 * Checks Facebook and Google login and the Facebook calls of a logged-in player, using the
 * com.facebook and Google auth classes' static fields to steer what those services give. Each
 * failure case sets a static field in a try block and restores it in finally, so one failed click
 * cannot leave it changed for later steps. loggedIn() checks a successful login the same way for
 * both services: account name prefix, the logged reply, the auth code and the return to the game.
 */
package com.pelleren.vtcid.lib.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.Session;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.privoza.jni.GameActivity;
import com.vtc.fb.SimpleFacebook;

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

	/**
	 * Starts the game without logging in, then opens the SDK login screen.
	 */
	private GameActivity openLoginScreen() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = (GameActivity) Host.startGame();
		showLogin(game);
		return game;
	}

	/**
	 * Opens the login screen with the ID, Facebook and Google modes all set; also used to reopen
	 * it after a login.
	 */
	private void showLogin(GameActivity game) throws Exception {
		Host.start(VTCid.getInstance().login((IVTCid) game.thirdPlat, game,
				VTCid.NATIVE_MODE_ID | VTCid.NATIVE_MODE_FACEBOOK | VTCid.NATIVE_MODE_GOOGLEPLUS));
		Host.settle();
	}

	private String lastTold() {
		return Host.gameLog().get(Host.gameLog().size() - 1);
	}

	/** The game was told LOGIN with the server's reply, and the account the server linked is the game's. */
	private AccountModel loggedIn(String prefix) {
		AccountModel account = VTCid.getInstance().getAccount();
		assertTrue(account.getAccount().startsWith(prefix));
		// On success the reply's ResponseStatus is the linked account's id.
		assertTrue(lastTold().startsWith("VTCid 1 -1 {\"ResponseStatus\":" + account.getAccountId() + ","));
		assertEquals(AccountServer.account(account.getAccount()).token, GameActivity.getAuthCode());
		assertTrue(Host.current() instanceof GameActivity);
		return account;
	}

	@Test
	public void facebookLoginGivesTheGameTheLinkedAccount() throws Exception {
		openLoginScreen();
		Host.click("Facebook");
		// The linked account's Facebook id is the user id the Facebook class gave.
		assertEquals(Session.userId, loggedIn("fb").getIdFb());
	}

	@Test
	public void failedFacebookLoginsAreReported() throws Exception {
		GameActivity game = openLoginScreen();
		Host.click("Facebook");
		loggedIn("fb");
		showLogin(game);
		SimpleFacebook.fail = true;
		try {
			Host.click("Facebook");
		} finally {
			SimpleFacebook.fail = false;
		}
		// A failed Facebook login logs this entry with an empty message.
		assertEquals("VTCid 1 0 ", lastTold());
		// A user the server links to no account.
		String userId = Session.userId;
		Session.userId = "0";
		try {
			Host.click("Facebook");
		} finally {
			Session.userId = userId;
		}
		// A user with no linked account gets the server's negative reply in the log, and the login
		// screen stays open.
		assertTrue(lastTold().startsWith("VTCid 1 0 {\"ResponseStatus\":-1,"));
		assertTrue(Host.current() instanceof VTCidActivity);
	}

	@Test
	public void facebookCallsOfALoggedInPlayer() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = Host.startGameAs("tester1", "matkhau1");
		// loginFacebook, inviteFacebook and publishFacebook are each settled before their result
		// is read: a log line for the first two, a toast for the last.
		VTCid.getInstance().loginFacebook(game, (IVTCid) game.thirdPlat);
		Host.settle();
		assertEquals("VTCid 19 -1 LOGIN SUCCESS", lastTold());
		VTCid.getInstance().inviteFacebook(game, 5);
		Host.settle();
		assertTrue(lastTold().startsWith("VTCid 18 -1 {"));
		// An invite of 5 still starts with this friend as its first recipient.
		assertTrue(lastTold().contains("\"to[0]\":\"100000000000002\""));
		VTCid.getInstance().publishFacebook(game, "Chơi cùng nhé", "Tiên Ma Ký", "Game", "Mô tả", "", "");
		Host.settle();
		assertEquals("Share successful", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.current() instanceof GameActivity);
	}

	@Test
	public void facebookInvitesTakeTheFriendsInTurn() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = Host.startGameAs("tester1", "matkhau1");
		// Resets VTCid's static friend offset before logging in again.
		VTCid.friendsFacebook = 0;
		// Logged in again with the saved account, whose invite offset the SDK keeps.
		GameActivity.doLogin();
		Host.settle();
		String friends = Session.friends;
		// Adds a third friend by replacing the closing bracket of the friend list, so two invites
		// of one friend each take that first friend and then the added one.
		Session.friends = friends.replace("]", ",{\"id\":\"100000000000003\",\"name\":\"Lê Văn Cường\",\"picture\":{\"data\":{\"url\":\"file:///dev/null\"}}}]");
		try {
			VTCid.getInstance().inviteFacebook(game, 1);
			Host.settle();
			assertTrue(lastTold().contains("\"to[0]\":\"100000000000002\""));
			VTCid.getInstance().inviteFacebook(game, 1);
			Host.settle();
			assertTrue(lastTold().contains("\"to[0]\":\"100000000000003\""));
			// No friend left to invite: the screen closes.
			Session.friends = "[]";
			VTCid.getInstance().inviteFacebook(game, 1);
			Host.settle();
			assertTrue(Host.current() instanceof GameActivity);
		} finally {
			Session.friends = friends;
		}
	}

	@Test
	public void googleLoginAsksGoogleForTheIdThenTheServer() throws Exception {
		GameActivity game = openLoginScreen();
		// The button label stands as written; after the login, the Google id is a 1 followed by
		// twenty digits.
		Host.click("GoolePlus");
		loggedIn("gg");
		assertTrue(VTCLoginGooglePlusActivity.id_google.matches("1\\d{20}"));

		// loginGoogle on the game already logged in through Google logs success.
		VTCid.getInstance().loginGoogle(game, (IVTCid) game.thirdPlat);
		Host.settle();
		assertEquals("VTCid 19 -1 LOGIN SUCCESS", lastTold());
	}

	@Test
	public void failedGoogleLoginsAreReported() throws Exception {
		GameActivity game = openLoginScreen();
		Host.click("GoolePlus");
		// Locking the linked account makes the next Google login come back refused, leaving the
		// login screen open.
		AccountServer.account(loggedIn("gg").getAccount()).locked = true;
		showLogin(game);
		Host.click("GoolePlus");
		assertTrue(lastTold().startsWith("VTCid 1 0 {\"ResponseStatus\":-48,"));
		assertTrue(Host.current() instanceof VTCidActivity);
		// An expired token from GoogleAuthUtil makes the login log MomentUtil's generic error
		// instead of a server reply.
		GoogleAuthUtil.expiredToken = "ya29.expired";
		try {
			Host.click("GoolePlus");
		} finally {
			GoogleAuthUtil.expiredToken = null;
		}
		assertEquals("VTCid 1 0 " + MomentUtil.plus_generic_error, lastTold());
		assertTrue(Host.current() instanceof VTCidActivity);
	}
}
