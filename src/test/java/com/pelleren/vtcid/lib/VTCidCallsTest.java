/*
 * Checks the SDK calls a logged-in game makes besides payment, each followed by Host.settle before
 * its result is read from VTCid or from the game's last logged line. start() sets tester1's
 * balances on AccountServer before logging in, so the balance query has known numbers to return.
 */
package com.pelleren.vtcid.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;

/** The SDK's calls a logged-in game makes besides payment: balance, bet, web pages. */
@RunWith(RobolectricTestRunner.class)
public class VTCidCallsTest {

	/**
	 * Balances are set before login because the game reads them from the account after that.
	 */
	private GameActivity start() throws Exception {
		Host.prepareDevice(1024);
		AccountServer.account("tester1").vcoin = 12;
		AccountServer.account("tester1").game = 340;
		return Host.startGameAs("tester1", "matkhau1");
	}

	private String lastTold() {
		return Host.gameLog().get(Host.gameLog().size() - 1);
	}

	@Test
	public void balanceReachesTheGame() throws Exception {
		GameActivity game = start();
		VTCid.getInstance().queryAccountBalance(game, (IVTCid) game.thirdPlat);
		Host.settle();
		assertEquals("VTCid 6 -1 ", lastTold());
		// The balance is read back from VTCid after the query completes, so these are the numbers
		// start() stored.
		assertEquals(12, VTCid.getInstance().getAccountBalance().getVcoinBalance());
		assertEquals(340, VTCid.getInstance().getAccountBalance().getGameBalance());
	}

	@Test
	public void betGoesToTheBetServerAndItsAnswerToTheGame() throws Exception {
		GameActivity game = start();
		// setBet returns true at once; the server's JSON answer reaches the game only after
		// settling.
		assertTrue(VTCid.getInstance().setBet(game, 500, "ngua;3"));
		Host.settle();
		assertEquals("VTCid 13 -1 {\"ResponseStatus\":1,\"Description\":\"Đã ghi nhận đặt cược\"}", lastTold());
	}

	@Test
	public void wapViewShowsTheLinkOrTheEventPage() throws Exception {
		start();
		GameActivity.goBBS(AccountServer.baseUrl() + "/download", "");
		Host.settle();
		assertTrue(Host.text().contains("Tải trò chơi"));
		// Leaving the page logs this entry before LoadAd opens the event page.
		Host.back();
		assertEquals("VTCid 5 0 Nạp thẻ thất bại", lastTold());
		GameActivity.LoadAd();
		Host.settle();
		assertTrue(Host.text().contains("Sự kiện\nChưa có sự kiện mới"));
	}
}
