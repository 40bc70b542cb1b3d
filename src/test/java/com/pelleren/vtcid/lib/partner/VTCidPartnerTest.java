/*
 * Logs a game in through the login screen, sends both partner transfers, then checks the refusals
 * in the game log and the client address the account holds.
 */
package com.pelleren.vtcid.lib.partner;

import static org.junit.Assert.assertTrue;

import com.pelleren.vtcid.lib.VTCid;
import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The partner transfers of a logged-in game reach the game's callback with the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class VTCidPartnerTest {

	@Test
	public void bothTransfersAreRefused() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = Host.startGameAs("tester1", "matkhau1");
		VTCidPartner.tranferVcoinToMoneyPartner(game, 9001, "khoa", "tester1", "tester2", 1, 100, "KNB");
		VTCidPartner.tranferMoneyPartnerToVcoin(game, 9001, "khoa", "tester1", 2, 100);
		Host.settle();
		String refused = " -1 {\"ResponseStatus\":-1,\"Description\":\"Giao dịch chuyển đổi bị từ chối\"}";
		// Each transfer leaves one game log line: its action number, then code -1 and the server's
		// refusal as JSON.
		assertTrue(Host.gameLog().contains("VTCid 100" + refused));
		assertTrue(Host.gameLog().contains("VTCid 101" + refused));

		String clientIp = VTCid.getInstance().getAccount().getAccountIP(); // what both transfers send
		// Passes when no address was recorded or the address belongs to a network interface of
		// this machine; on failure the message shows the address.
		assertTrue(clientIp, clientIp == null || NetworkInterface.getByInetAddress(InetAddress.getByName(clientIp)) != null);
	}
}
