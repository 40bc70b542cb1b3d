/*
 * Drives each payment method of a logged-in game through its screens with Host, and checks the
 * screens' text, the latest toast, the SMS sent and the lines logged to the game. Every test but
 * the last logs in as tester1 through start(); the last must set AccountServer.paymentType before
 * logging in, so it repeats those steps itself. Screens come up either from GameActivity.goPay
 * followed by Host.settle, or by handing one of VTCid's payment calls to Host.start. Several tests
 * change static state on the way (the latest toast, VTCid's payment model, VTCid.DEFAULT_PORT).
 */
package com.pelleren.vtcid.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privoza.jni.GameActivity;

import dormenix.androidclient.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import standin.AccountServer;

/**
 * The payment activity as the game opens it (the engine's goPay, or the SDK's payment calls) after
 * logging in, through each method's screens to the stand-in, which refuses every charge.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
	/**
	 * Set by start() and read by callback(), so start() must run before callback() or any use of
	 * the game.
	 */
	private GameActivity game;

	/**
	 * The shared login step: prepares the device with the argument every test here uses, then logs
	 * in as tester1.
	 */
	private void start() throws Exception {
		Host.prepareDevice(1024);
		game = Host.startGameAs("tester1", "matkhau1");
	}

	private IVTCid callback() {
		// The game's third-platform object doubles as the IVTCid the payment calls report to.
		return (IVTCid) game.thirdPlat;
	}

	/** A card with the given serial, paid: the stand-in refuses every card. */
	private static void cardIsRefused(String serial) throws InterruptedException {
		Host.type("Số Seri", serial);
		Host.type("Mã thẻ", "111122223333");
		Host.click("THANH TOÁN");
		// Reads only the latest toast, so a toast left over from an earlier refusal would also
		// pass; the second use in a test resets the toasts first.
		assertEquals("Thẻ không hợp lệ hoặc đã được sử dụng", ShadowToast.getTextOfLatestToast());
	}

	/** The game was never told of a payment. */
	private static void assertNothingPaid() {
		// Checks every logged line, not just the last, so a payment notice anywhere since login
		// fails the test.
		for (String told : Host.gameLog()) {
			assertFalse(told.startsWith("VTCid 5 "));
		}
	}

	/** The web view inside the view, if any. */
	private static WebView webView(View view) {
		// Depth-first: each child's subtree is searched before the view itself, and a view that is
		// not a ViewGroup skips the loop. For a decor view whose first child holds no WebView and
		// whose second does, the first recursion returns null and the second returns that WebView.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView web = webView(((ViewGroup) view).getChildAt(i));
			if (web != null) {
				return web;
			}
		}
		// Reached only when no descendant is a WebView.
		return view instanceof WebView ? (WebView) view : null;
	}

	/**
	 * The card form is checked for completeness first: with the serial typed but the card code
	 * empty, paying brings up a dialog that must be closed before the code is typed and the card
	 * is refused.
	 */
	@Test
	public void goPayCardThroughGmoChecksItsFieldsAndIsRefused() throws Exception {
		start();
		GameActivity.goPay(20000, 1);
		Host.settle();
		assertTrue(Host.current() instanceof VTCPaymentActivity);
		Host.click("Thẻ cào");
		Host.click("Viettel");
		Host.type("Số Seri", "123456789012");
		Host.click("THANH TOÁN");
		assertTrue(Host.text().contains("Bạn chưa nhập đầy đủ thông tin"));
		Host.click("Đóng");
		Host.type("Mã thẻ", "111122223333");
		Host.click("THANH TOÁN");
		assertEquals("Thẻ không hợp lệ hoặc đã được sử dụng", ShadowToast.getTextOfLatestToast());

		// Backing out once leaves the card form for the method list, where the wallet option
		// shows; a second back returns to the game.
		Host.back();
		assertTrue(Host.text().contains("Ví điện tử VTC Pay"));
		Host.back();
		assertTrue(Host.current() instanceof GameActivity);
		// The game's last logged line must be exactly this entry, with an empty message.
		assertEquals("VTCid 17 -1 ", Host.gameLog().get(Host.gameLog().size() - 1));
	}

	/**
	 * The Vcoin card form labels its serial field with an ID line that a carrier's card form
	 * lacks, which tells the two forms apart.
	 */
	@Test
	public void paymentVcoinCardAndTelcoCardAreRefused() throws Exception {
		start();
		Host.start(VTCid.getInstance().payment(callback(), game));
		// A package must be picked before the method list and card types come up.
		Host.click("100 KNB = 20.0 Vcoin");
		Host.click("Thẻ cào");
		Host.click("Vcoin");
		assertTrue(Host.text().contains("ID\n[Số Seri]"));
		cardIsRefused("12345678");

		Host.back();
		// Clears the first refusal's toast so the second check sees a fresh one.
		ShadowToast.reset();
		Host.click("Mobifone");
		assertFalse(Host.text().contains("ID\n"));
		cardIsRefused("123456789012");
	}

	@Test
	public void paymentOnlyTelcoOpensTheVcoinCardForm() throws Exception {
		start();
		// a fresh process: no card type picked yet
		VTCid.getInstance().setPaymentModel(null);
		// With no card type picked, this call opens the Vcoin card form straight away, shown by
		// its ID label.
		Host.start(VTCid.getInstance().paymentOnlyTelco(callback(), game));
		assertTrue(Host.text().contains("ID\n[Số Seri]"));
		cardIsRefused("12345678");
		// No method list was opened before the form, so one back returns to the game.
		Host.back();
		assertTrue(Host.current() instanceof GameActivity);
	}

	@Test
	public void smsSendsTheTopUpTextToTheShortCode() throws Exception {
		start();
		GameActivity.goPay(20000, 1);
		Host.settle();
		// Opening the SMS screen, backing out and opening it again checks the screen can be left
		// and reopened.
		Host.click("SMS");
		Host.back();
		Host.click("SMS");
		Host.click("1 Vcoin - 5.000 VNĐ");
		Host.click("Gửi");
		// Sending without a phone number only shows this toast.
		assertEquals("Bạn chưa điền đầy đủ thông tin", ShadowToast.getTextOfLatestToast());
		Host.type("Số điện thoại", "84912345678");
		Host.click("Gửi");
		// Robolectric's SmsManager shadow keeps the last text sent, which gives the destination
		// and body.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("8530", sms.getDestinationAddress());
		// The body carries the logged-in account name followed by digits.
		assertTrue(sms.getText().matches("NAPTT tester1 \\d+"));
		assertTrue(Host.text().contains("Giao dịch thành công"));
		Host.click("OK");
		assertTrue(Host.current() instanceof GameActivity);
		// contains, not the last line, so entries logged after the success do not matter.
		assertTrue(Host.gameLog().contains("VTCid 5 -1 Nạp tiền thành công"));
	}

	@Test
	public void vtcPayLinksTheWalletAsksForTheOtpAndIsRefused() throws Exception {
		start();
		Host.start(VTCid.getInstance().payment(callback(), game));
		Host.click("100 KNB = 20.0 Vcoin");
		Host.click("Ví điện tử VTC Pay");
		// Confirming with both wallet fields empty shows the wrong-account dialog.
		Host.click("XÁC NHẬN");
		assertTrue(Host.text().contains("Tên tài khoản hoặc mật khẩu bạn nhập không đúng"));
		Host.click("Đóng");
		Host.type("Tài khoản", "0987654321");
		Host.type("Mật khẩu", "matkhaupay");
		Host.click("XÁC NHẬN");
		// After the wallet links, the order summary shows the amounts for the picked package.
		assertTrue(Host.text().contains("500.000 (Đồng)\nSố Vcoin cần nạp\n20 (Vcoin)\nGiá trị đơn hàng\n2.000 (Đồng)"));

		// Three tries of the OTP step: none typed, a wrong one, then the last OTP AccountServer
		// issued for tester1, which passes the OTP check but still ends in the system-error toast
		// on the same activity.
		Host.click("THANH TOÁN");
		assertEquals("Yêu cầu nhập OTP", ShadowToast.getTextOfLatestToast());
		Host.type("#0", "000000");
		Host.click("THANH TOÁN");
		assertEquals("OTP quá hạn hoặc không chính xác", ShadowToast.getTextOfLatestToast());
		Host.type("#0", AccountServer.lastOtp("tester1"));
		Host.click("THANH TOÁN");
		assertEquals("Lỗi hệ thống", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.current() instanceof VTCPaymentActivity);
		assertNothingPaid();

		// no answer at all
		ShadowToast.reset();
		// Points the next request at port 1, so the same system-error toast must come from a
		// request that gets no answer.
		VTCid.DEFAULT_PORT = 1;
		Host.click("THANH TOÁN");
		assertEquals("Lỗi hệ thống", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inAppPurchaseEndsUnpaid() throws Exception {
		start();
		GameActivity.goPay(20000, 1);
		Host.settle();
		Host.click("In-App Purchase");
		Host.click("Mua 100 KNB giá $0.99");
		assertTrue(Host.current() instanceof VTCPaymentActivity);
		// The purchase fails with this toast and the payment activity stays open.
		assertEquals("[1]: Giao dịch thất bại", ShadowToast.getTextOfLatestToast());
		assertNothingPaid();
	}

	@Test
	public void showTopupMonthOffersTheMonthCard() throws Exception {
		start();
		// Month-card mode changes both the in-app list (adding the larger package and the wallet
		// option) and the carrier card form (adding the conversion note).
		Host.start(VTCid.getInstance().showTopupMonth(callback(), "vegame", 77, 3, VTCid.PAYMENT_TYPE_MONTHCARD, game));
		Host.click("In-App Purchase");
		assertTrue(Host.text().contains("In-App Purchase\nMua 300 KNB giá $9.99\nVí điện tử VTC Pay"));
		Host.click("Thẻ cào");
		Host.click("Mobifone");
		assertTrue(Host.text().contains("hệ thống sẽ tự động chuyển thành KNB đúng theo mệnh giá được nạp"));

		// the game's plain payment afterwards is no month card
		Host.start(VTCid.getInstance().payment(callback(), game));
		Host.click("100 KNB = 20.0 Vcoin");
		Host.click("Thẻ cào");
		Host.click("Mobifone");
		// The note is gone, so month-card mode is not carried over to a later plain payment()
		// call.
		assertFalse(Host.text().contains("hệ thống sẽ tự động chuyển thành KNB"));
	}

	/**
	 * With AccountServer's payment type set to this value before login, goPay opens a page inside
	 * GameActivity instead of VTCPaymentActivity.
	 */
	@Test
	public void paymentType7OpensTheWapPageWhichAddVcoinOpensAgain() throws Exception {
		Host.prepareDevice(1024);
		AccountServer.paymentType = "1;7";
		game = Host.startGameAs("tester1", "matkhau1");
		GameActivity.goPay(20000, 1);
		Host.settle();
		assertTrue(Host.current() instanceof GameActivity);
		assertTrue(Host.text().contains("Nạp thẻ cho tài khoản tester1"));
		// Submitting the card on that page logs the failed top-up and closes the page.
		Host.submit("type=VIETTELCARD&code=111122223333&serial=123456789012");
		assertEquals("VTCid 5 0 Nạp thẻ thất bại", Host.gameLog().get(Host.gameLog().size() - 1));
		assertFalse(Host.text().contains("Nạp thẻ cho tài khoản"));

		// addVcoin shows two dialogs: the latest is the loading one, and the one shown just before
		// it holds the payment web view, found by searching its decor view.
		VTCid.getInstance().addVcoin(game);
		Dialog loading = ShadowDialog.getLatestDialog();
		WebView web = webView(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).getWindow().getDecorView());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// a page without a query string ends the loading too
		client.onPageFinished(web, AccountServer.baseUrl() + "/event");
		assertFalse(loading.isShowing());
		Host.settle();
		assertTrue(Host.text().contains("Nạp thẻ cho tài khoản tester1"));

		// a result with only its first field
		int told = Host.gameLog().size();
		client.onPageFinished(web, AccountServer.baseUrl() + "/payresult?resultBilling=false");
		assertEquals("VTCid 5 0 Nạp thẻ thất bại", Host.gameLog().get(told));

		// the page's interface stays with the payment link's host
		assertNotNull(shadowOf(web).getJavascriptInterface("Android"));
		// A link to another host removes the page's Android interface; a link back to the payment
		// link's host adds it again.
		client.shouldOverrideUrlLoading(web, "http://other.example/news");
		assertNull(shadowOf(web).getJavascriptInterface("Android"));
		client.shouldOverrideUrlLoading(web, AccountServer.baseUrl() + "/event");
		assertNotNull(shadowOf(web).getJavascriptInterface("Android"));
	}
}
