/*
 * Shows the confirmation step of a bank top-up. init stores the values Bank collected and builds a
 * BankAuthenLayout titled with the bank name into the given dialog, or into a new untitled one. It
 * then fills the labels with the authentication type, account, number, amount, fee and total.
 * Back, by key or through the header's IKeyBack, puts Bank's static layout back into the dialog,
 * so Bank.init must have run first.
 */
package com.pelleren.vtcid.lib.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.Window;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.util.Util;

@SuppressLint("NewApi")
public class BankAuthen implements IKeyBack {

	private BankAuthenLayout bankLayout;
	private Dialog dialog;
	private Activity activity;

	public BankAuthen(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onPressKeyBack(int what) {
		backHome();
	}

	private int mYear, mMonth, mDate;
	private int bankID;
	private String typeAuthen = "SMS";
	private String bankDate = "", bankType="", bankAccount="", bankName="";
	private long amount = 0;
	/**
	 * Never changed in this class, so the fee shows as 0 đ and the total equals the amount.
	 */
	private int bankFee =0;
	public void init(String typeAuthen, String bankAccount, String bankNumber,
			String bankDate, int bankID, long amount, String bankType, String bankName) {
		this.typeAuthen = typeAuthen;
		this.bankAccount = bankAccount;
		this.bankDate = bankDate;
		this.amount = amount;
		this.bankType = bankType;
		this.bankID =bankID;
		this.bankName = bankName;
		bankLayout = new BankAuthenLayout(activity, this, dialog, bankName);
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		dialog.setContentView(bankLayout.layout);
		// Consumes the back key so the dialog stays open while backHome restores the bank form.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					flag = true;
					backHome();
				}
				return flag;
			}
		});

		

		bankLayout.lblTypeAuthen.setText(typeAuthen);
		bankLayout.lblAccount.setText(bankAccount);
		bankLayout.lblNumberBank.setText(bankNumber);
		bankLayout.lblAmount.setText(Util.formatMoney(amount, "đ"));
		bankLayout.lblBankFee.setText(Util.formatMoney(bankFee, "đ"));
		// The int fee plus the long amount is computed as a long; e.g. 0 + 20000 shows a 20000
		// total.
		bankLayout.lblTotalMoney.setText(Util.formatMoney(bankFee+amount, "đ"));
		

	}

	/**
	 * Reattaches the same BankLayout view that Bank built, so the values already entered remain in
	 * its fields.
	 */
	private void backHome() {
		dialog.setContentView(Bank.bankLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);

	}
}
