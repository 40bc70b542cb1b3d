/*
 * Registers through the login screen: a taken name is refused, and a new name succeeds and is
 * stored with the password's MD5. Logging in right after gives the game the new account's id and
 * token.
 */
package com.pelleren.vtcid.lib.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelleren.vtcid.lib.util.HashUtil;
import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

/** "Đăng ký Tài khoản" on the login screen, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void newAccountIsRegisteredAndLogsIn() throws Exception {
		Host.prepareDevice(1024);
		Host.openLoginScreen();
		Host.click("Đăng ký Tài khoản");
		Host.type("Tên", "tester1");
		Host.type("Mật", "matkhau9");
		Host.type("Nhập", "matkhau9");
		Host.click("ĐĂNG KÝ");
		assertEquals("Tên tài khoản đã tồn tại", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.text().contains("ĐĂNG KÝ TÀI KHOẢN"));

		// Only the name is retyped; the password fields keep what was typed before the refusal.
		Host.type("Tên", "newbie7");
		Host.click("ĐĂNG KÝ");
		assertTrue(Host.text().contains("Bạn đã đăng ký thành công"));
		assertTrue(Host.text().contains("newbie7"));
		assertEquals(2, Host.gameLog().stream().filter(line -> line.startsWith("VTCid 2 -1")).count());
		AccountServer.Account newbie = AccountServer.account("newbie7");
		assertEquals(HashUtil.md5("matkhau9"), newbie.md5);

		Host.click("HOÀN TẤT");
		// ĐĂNG NHẬP is tapped without typing, so the login relies on the form being filled after
		// registration.
		Host.click("ĐĂNG NHẬP");
		assertEquals(newbie.id, GameActivity.getMid());
		assertEquals(newbie.token, GameActivity.getAuthCode());
	}
}
