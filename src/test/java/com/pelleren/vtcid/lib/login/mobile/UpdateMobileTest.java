/*
 * Opens the update-mobile view on a logged-in game and walks through it: a number that is too
 * short is refused, a wrong code keeps the confirm step, and the last OTP AccountServer issued
 * finishes it and saves the number on tester1's account.
 */
package com.pelleren.vtcid.lib.login.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;

/** The update-mobile screens, opened through their public class: nothing in the SDK opens them yet. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMobileTest {

	@Test
	public void numberThenCodeThenDone() throws Exception {
		Host.prepareDevice(1024);
		GameActivity game = Host.startGameAs("tester1", "matkhau1");
		// The view is set straight onto the game activity, with false as the second argument.
		game.setContentView(new UpdateMobile(game, false).getView());

		Host.type("Nhập Số", "09123");
		Host.click("TIẾP TỤC");
		assertTrue(Host.text().contains("Số điện thoại bạn nhập không đúng!"));

		Host.type("Nhập Số", "0987654321");
		Host.click("TIẾP TỤC");
		Host.type("Nhập Mã", "000000");
		Host.click("XÁC NHẬN");
		// The wrong code leaves the confirm button showing.
		assertTrue(Host.text().contains("XÁC NHẬN"));

		Host.type("Nhập Mã", AccountServer.lastOtp("tester1"));
		Host.click("XÁC NHẬN");
		assertTrue(Host.text().contains("HOÀN TẤT"));
		assertEquals("0987654321", AccountServer.account("tester1").mobile);
	}
}
