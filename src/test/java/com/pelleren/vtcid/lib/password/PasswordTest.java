package com.pelleren.vtcid.lib.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

/** The password screens of the login screen: a new password with the code the server sends. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
	private AccountServer.Account tester;

	@Before
	public void openLoginScreen() throws Exception {
		Host.prepareDevice(1024);
		tester = AccountServer.account("tester1");
		Host.openLoginScreen();
	}

	/** The reset form, then the login with the new password. */
	private void resetWith(String code) throws InterruptedException {
		// Host.type fills the first shown field whose hint starts with the label, so these
		// prefixes must stay distinct among the reset form's hints.
		Host.type("Tên", "tester1");
		Host.type("Mật khẩu mới", "moipass1");
		Host.type("Nhập", "moipass1");
		Host.type("Mã", code);
		Host.click("ĐẶT LẠI MẬT KHẨU");
	}

	@Test
	public void changePasswordWithTheCodeTheServerTexts() throws Exception {
		Host.click("Đổi Mật Khẩu");
		assertTrue(Host.text().contains("Soạn EB MXT gửi đến 19000000"));
		Host.click("TIẾP TỤC");
		String code = AccountServer.smsOtp(tester.mobile);
		// A wrong code comes first: the form must show the OTP error and still accept the right
		// code afterwards.
		resetWith("000000");
		assertTrue(Host.text().contains("OTP không chính xác"));
		resetWith(code);
		assertTrue(Host.text().contains("Bạn đã đổi mật khẩu thành công."));

		Host.click("HOÀN TẤT");
		Host.type("Tên", "tester1");
		Host.type("Mật", "moipass1");
		Host.click("ĐĂNG NHẬP");
		// Logging in with the new password hands the game the account's token as its auth code.
		assertEquals(tester.token, GameActivity.getAuthCode());
	}

	@Test
	public void forgottenPasswordByEmailCode() throws Exception {
		Host.click("Quên Mật Khẩu");
		Host.type("Nhập tài khoản", "nobody1");
		Host.click("TIẾP TỤC");
		// An unknown account is refused with a toast before any code is sent.
		assertEquals("Tài khoản này không tồn tại!", ShadowToast.getTextOfLatestToast());
		Host.type("Nhập tài khoản", "tester1");
		Host.click("TIẾP TỤC");
		Host.click("Sử dụng email để nhận mã xác nhận");
		Host.type("Nhập địa chỉ email", "other@example.com");
		Host.click("TIẾP TỤC");
		// An email that differs from the registered one is refused the same way; the registered
		// one gets the code.
		assertEquals("Email không đúng với email đăng ký của tài khoản", ShadowToast.getTextOfLatestToast());
		Host.type("Nhập địa chỉ email", tester.email);
		Host.click("TIẾP TỤC");
		assertEquals("Mã xác thực đã được gửi tới email " + tester.email, ShadowToast.getTextOfLatestToast());

		Host.click("TIẾP TỤC");
		resetWith(AccountServer.lastOtp("tester1"));
		assertTrue(Host.text().contains("Bạn đã đổi mật khẩu thành công."));
	}
}
