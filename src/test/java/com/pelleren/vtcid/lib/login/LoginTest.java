/*
 * Drives the native login screen with Host against AccountServer, checking the auth code and
 * account id the game gets. Each test starts on a fresh login screen with tester1's server record,
 * which tests change (locked, checkOtp) to steer the server's answer. Besides the name and
 * password form it covers the OTP step, the remembered account, the VTCId tab and play now.
 */
package com.pelleren.vtcid.lib.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pelleren.vtcid.lib.util.HashUtil;
import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

/** The login screen the game's doLogin opens, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private AccountServer.Account tester;

	@Before
	public void openLoginScreen() throws Exception {
		Host.prepareDevice(1024);
		tester = AccountServer.account("tester1");
		Host.openLoginScreen();
	}

	/**
	 * Fills the name and password fields and presses login.
	 */
	private static void logIn(String name, String password) throws InterruptedException {
		Host.type("Tên", name);
		Host.type("Mật", password);
		Host.click("ĐĂNG NHẬP");
	}

	@Test
	public void wrongPasswordAndLockedAccountAreRefused() throws Exception {
		logIn("tester1", "sai12345");
		assertTrue(Host.text().contains("Mật khẩu hoặc tài khoản chưa chính xác. Xin vui lòng thử lại."));
		Host.click("Đóng");
		// Locking after the wrong-password refusal shows the locked message for the right
		// password, and the login button stays.
		tester.locked = true;
		logIn("tester1", "matkhau1");
		assertTrue(Host.text().contains("Tài khoản GamePortal của bạn đang bị khóa"));
		assertEquals("", GameActivity.getAuthCode());
		assertTrue(Host.text().contains("ĐĂNG NHẬP"));
	}

	@Test
	public void otpAskedByTheServerMustBeRight() throws Exception {
		// Makes the server ask for an OTP after a correct password.
		tester.checkOtp = true;
		logIn("tester1", "matkhau1");
		assertTrue(Host.text().contains("Xác thực OTP"));
		Host.type("Mã", "000000");
		Host.click("Xác thực");
		assertEquals("OTP không chính xác", ShadowToast.getTextOfLatestToast());
		assertEquals("", GameActivity.getAuthCode());

		// Pressing login again returns to the OTP step; the last OTP AccountServer issued for
		// tester1 then completes the login.
		Host.click("ĐĂNG NHẬP");
		Host.type("Mã", AccountServer.lastOtp("tester1"));
		Host.click("Xác thực");
		assertEquals(tester.token, GameActivity.getAuthCode());
	}

	@Test
	public void rememberedAccountLogsInByItself() throws Exception {
		logIn("tester1", "matkhau1");
		String first = GameActivity.getAuthCode();
		assertEquals(tester.token, first);

		// A second login uses the remembered account without the screen. The new auth code differs
		// from the first yet equals tester.token, so AccountServer issued tester1 a new token for
		// it.
		GameActivity.doLogin();
		Host.settle();
		assertNotEquals(first, GameActivity.getAuthCode());
		assertEquals(tester.token, GameActivity.getAuthCode());
		assertTrue(Host.current() instanceof GameActivity);
	}

	@Test
	public void vtcIdAccountLogsIn() throws Exception {
		Host.click("VTCId");
		Host.type("Tài khoản VTC ID", "tester1");
		Host.type("Mật", "sai12345");
		Host.click("ĐĂNG NHẬP");
		assertTrue(Host.text().contains("Đăng nhập không thành công. Xin vui lòng thử lại!"));
		Host.click("Đóng");
		Host.type("Mật", "matkhau1");
		Host.click("ĐĂNG NHẬP");
		assertEquals(tester.token, GameActivity.getAuthCode());
		assertEquals(tester.id, GameActivity.getMid());
	}

	@Test
	public void playNowMakesAnAccountOnTheServer() throws Exception {
		Host.click("Chơi ngay");
		// Play now shows a new account name and a six-digit password; AccountServer stores that
		// password's MD5, and the game gets no auth code until the finish button.
		Matcher shown = Pattern.compile("Tên tài khoản: (\\w+)\nMật khẩu: (\\d{6})\n").matcher(Host.text());
		assertTrue(shown.find());
		AccountServer.Account guest = AccountServer.account(shown.group(1));
		assertEquals(HashUtil.md5(shown.group(2)), guest.md5);
		assertEquals("", GameActivity.getAuthCode());

		Host.click("Hoàn tất");
		assertEquals(guest.token, GameActivity.getAuthCode());
		assertEquals(guest.id, GameActivity.getMid());
	}

	@Test
	public void refusedPlayNowOffersNoFinishButton() throws Exception {
		// With that name already taken, play now gets a refusal toast and no finish button.
		AccountServer.addAccount("guest" + (tester.id + 2), "matkhau1"); // the name play now gets next
		Host.click("Chơi ngay");
		assertEquals("Đăng nhập thất bại!", ShadowToast.getTextOfLatestToast());
		assertFalse(Host.text().contains("Hoàn tất"));
	}
}
