/*
 * Opens the payment screen from a logged-in game and lays the dialog menu over it; openMenu sets
 * up every test. The tests walk each entry's screen and back to the identical menu, the card and
 * SMS forms, the activity's own back handling, and reopening the menu after its activity leaves.
 */
package com.pelleren.vtcid.lib.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;

import com.pelleren.vtcid.lib.VTCPaymentActivity;
import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dialog payment menu (new PaymentSDK(activity).init()) over the payment screen the game's
 * goPay opens: each entry's screen, back to the menu, and out.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSDKTest {

	/**
	 * goPay makes the game ask for the payment activity, which settle starts; the menu is then
	 * built on that activity.
	 */
	private Activity openMenu() throws Exception {
		Host.prepareDevice(1024);
		Host.startGameAs("tester1", "matkhau1");
		GameActivity.goPay(20000, 1);
		Host.settle();
		Activity payment = Host.current();
		new PaymentSDK(payment).init();
		Host.settle();
		return payment;
	}

	@Test
	public void eachEntryOpensItsScreenAndBackReturnsToTheMenu() throws Exception {
		Activity payment = openMenu();
		String menu = Host.text();
		// The whole menu text is kept so it can be compared after each back.
		assertTrue(menu.contains("Phương thức nạp tiền \nGoogle Play\nThẻ cào\nSố dư ví VTC Pay\nQua thẻ quốc tế\nOnline qua ngân hàng\n"
				+ "Tin nhắn SMS\nSố dư Vcoin\nLịch sử giao dịch"));
		String[][] entries = { { "Google Play", "Mua 500 KNB giá $4.99 Tặng 50 KNB" }, { "Thẻ cào", "Nạp qua Thẻ cào" },
				{ "Số dư ví VTC Pay", "Nạp qua VTCPay" }, { "Online qua ngân hàng", "Nạp qua ngân hàng \nBIDV\nThẻ ATM" },
				{ "Tin nhắn SMS", "Nạp qua SMS" }, { "Số dư Vcoin", "Nạp qua Vcoin \n0 ( Vcoin)" },
				{ "Lịch sử giao dịch", "LỊCH SỬ GIAO DỊCH" } };
		// The international card entry is not in this table; its form is checked below.
		for (String[] entry : entries) {
			Host.click(entry[0]);
			assertTrue(entry[0], Host.text().contains(entry[1]));
			Host.back();
			assertEquals(menu, Host.text());
		}

		Host.click("Qua thẻ quốc tế");
		Host.type("Số tiền", "5000");
		Host.click("TIẾP TỤC");
		// 5.000 is under the 10.000 minimum, so a toast refuses it and the form stays.
		assertEquals("Số tiền nạp nhỏ nhất là 10.000 VNĐ", ShadowToast.getTextOfLatestToast());
		Host.type("Số tiền", "50000");
		Host.click("TIẾP TỤC");
		// For 50.000 the summary shows 1.500 more and a total of 51.500 (50.000 + 1.500).
		assertTrue(Host.text().contains(": 50.000 (VNĐ)\n: 1.500 (VNĐ)\n: 51.500 (VNĐ)\nNẠP TIỀN"));
		Host.back();
		assertEquals(menu, Host.text());

		Host.click("Tin nhắn SMS");
		Host.click("5 Vcoin - 15.000 VNĐ");
		Host.type("Số điện thoại", "84912345678");
		Host.click("Gửi");
		// Sending goes through the platform SmsManager, whose Robolectric shadow records the
		// destination checked here.
		assertEquals("8730", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(Host.text().contains("Nạp qua SMS"));
		Host.back();
		assertEquals(menu, Host.text());

		// Back on the menu itself finishes the payment activity and shows the game again; a new
		// goPay and init rebuild the same menu.
		Host.back();
		assertTrue(payment.isFinishing());
		assertTrue(Host.current() instanceof GameActivity);
		GameActivity.goPay(20000, 1);
		Host.settle();
		new PaymentSDK(Host.current()).init();
		Host.settle();
		assertEquals(menu, Host.text());
		Host.back();
		// the next payment screen, without the menu, still leaves on back
		GameActivity.goPay(20000, 1);
		Host.settle();
		Host.back();
		assertTrue(Host.current() instanceof GameActivity);
	}

	@Test
	public void menuOpensAgainAfterItsActivityLeft() throws Exception {
		Activity payment = openMenu();
		String menu = Host.text();
		// Kept so the test can check that finishing the activity also hides the menu dialog.
		Dialog shown = ShadowDialog.getLatestDialog();
		// the activity's back: from a method to the menu, then out
		Host.click("Thẻ cào");
		// Uses the activity's onBackPressed rather than a key event: the first call returns to the
		// menu, the second finishes the activity.
		payment.onBackPressed();
		assertEquals(menu, Host.text());
		payment.onBackPressed();
		assertTrue(payment.isFinishing());
		assertFalse(shown.isShowing());
		GameActivity.goPay(20000, 1);
		Host.settle();
		new PaymentSDK(Host.current()).init();
		// The activity finishes right after init, without a settle, and the next menu must still
		// show in full.
		Host.current().finish();
		GameActivity.goPay(20000, 1);
		Host.settle();
		new PaymentSDK(Host.current()).init();
		Host.settle();
		assertEquals(menu, Host.text());
	}

	@Test
	public void bankSendsTheCheckedAuthenticationAndItsDatePickerSurvivesARestart() throws Exception {
		Activity payment = openMenu();
		Host.click("Online qua ngân hàng");
		Bank.bankLayout.spBank.setSelection(1);
		Host.settle();
		Host.click("NẠP TIỀN");
		assertTrue(Host.text().contains("Loại xác thực\nSMS"));
		Host.back();
		// Opens the date picker, then recreates the activity with it open; the test passes when
		// neither step throws.
		Bank.bankLayout.txtDate.performClick();
		Host.settle();
		payment.recreate();
		Host.settle();
	}

	@Test
	public void cardEntryChecksItsFieldsAndIsRefused() throws Exception {
		openMenu();
		Host.click("Thẻ cào");
		Host.click("NẠP TIỀN");
		assertTrue(Host.text().contains("Bạn vui lòng nhập số Code"));
		Host.click("Đóng");
		// Each missing or malformed field shows its message in a dialog that Đóng closes before
		// the next try.
		Host.type("Nhập mã thẻ", "111122223333");
		Host.click("NẠP TIỀN");
		assertTrue(Host.text().contains("Bạn vui lòng nhập số Serial"));
		Host.click("Đóng");
		Host.type("Nhập serial", "12345678");
		Host.click("NẠP TIỀN");
		assertTrue(Host.text().contains("Serial phải có ID hoặc PM"));
		Host.click("Đóng");
		Host.type("Nhập serial", "PM12345678");
		Host.click("NẠP TIỀN");
		assertEquals("Thẻ không hợp lệ hoặc đã được sử dụng", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.current() instanceof VTCPaymentActivity);
		// The first back returns to the menu; the second leaves the payment activity.
		Host.back();
		Host.back();
		assertFalse(Host.current() instanceof VTCPaymentActivity);
	}
}
