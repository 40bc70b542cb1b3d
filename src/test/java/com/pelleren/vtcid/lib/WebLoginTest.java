/*
 * With AccountServer's login type set to 2, the login screen shows a web form, and submitting it
 * logs the game in and sets VTCid's payment link for the account.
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

/** The web login mode: game info with a login type other than 1 puts up the web login page. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

	@Test
	public void webPageLoginGivesTheGameTheAccount() throws Exception {
		Host.prepareDevice(1024);
		// Set before the screen opens, since the login mode comes from the game info read then.
		AccountServer.loginType = 2;
		Host.openLoginScreen();
		assertTrue(Host.text().contains("Tài khoản [account]"));

		Host.submit("account=tester1&password=sai12345");
		assertTrue(Host.text().contains("Mật khẩu không chính xác"));
		// A wrong password leaves the game with an empty auth code.
		assertEquals("", GameActivity.getAuthCode());

		Host.submit("account=tester1&password=matkhau1");
		AccountServer.Account tester = AccountServer.account("tester1");
		assertEquals(tester.token, GameActivity.getAuthCode());
		assertEquals(tester.id, GameActivity.getMid());
		// The payment link begins with the account's payment path on AccountServer.
		assertTrue(VTCid.getInstance().getEnhanceModel().getPaymentLink().startsWith(AccountServer.baseUrl() + "/payment/tester1"));
		assertTrue(Host.current() instanceof GameActivity);
	}
}
