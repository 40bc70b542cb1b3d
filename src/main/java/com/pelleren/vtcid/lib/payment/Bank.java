/*
 * Builds the bank top-up form inside a dialog and passes the user's choices to the confirmation
 * step. init creates a BankLayout, fills three spinners from fixed arrays and wires the listeners.
 * The confirm button reads the text fields and maps spinner positions to type codes and amounts,
 * then hands everything to BankAuthen, which puts its own view into the same dialog. The back key,
 * whether pressed on the dialog or routed through IKeyBack, restores the PaymentSDK home layout.
 * Because bankLayout and the date fields are static, init must run before the date picker or
 * BankAuthen's back is used.
 */
package com.pelleren.vtcid.lib.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.util.Util;
import com.pelleren.vtcid.lib.vcoin.telco.ComboxAdapter;

@SuppressLint("NewApi")
public class Bank implements IKeyBack {

	/**
	 * Static so that BankAuthen can restore this form on back and the static MyDatePicker can
	 * write into its date field; each init call replaces it.
	 */
	public static BankLayout bankLayout;
	private Dialog dialog;
	private Activity activity;

	/**
	 * Display names for the bank spinner; the selected string itself later becomes bankName.
	 */
	private String[] arrBank = { "BIDV", "AGRIBANK", "ACB Bank" };

	private String[] arrBankType = { "Thẻ ATM", "Tài khoản", "Mã khách hàng" };

	/**
	 * Parallel to arrBankType by index: the type spinner's position picks the code that is sent
	 * on.
	 */
	private String[] arrBankTypeCode = { "04", "05", "06" };

	/**
	 * Labels only; the amount actually sent is taken from arrAmount at the same position.
	 */
	private String[] arrMoney = { "10.000 VNĐ - 100 KNB",
			"20.000 VNĐ - 200 KNB", "30.000 VNĐ - 300 KNB" };

	public Bank(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onPressKeyBack(int what) {
		backHome();
	}

	/**
	 * Static because the static MyDatePicker reads them to open the picker and writes the choice
	 * back; init seeds them with today.
	 */
	private static int mYear, mMonth, mDate;
	private int bankID;
	/**
	 * Starts as SMS to match the radio button checked in init; the radio group and the bank
	 * spinner change it afterwards.
	 */
	private String typeAuthen = "SMS";
	private String bankDate = "", bankAccount = "", bankType = "",
			bankName = "", bankNumber = "";
	private long amount = 0;
	private long[] arrAmount = { 10000, 20000, 30000 };

	/**
	 * Builds the bank form into the given dialog, or into a new untitled one (then shown) when none
	 * was passed, and wires every control.
	 */
	public void init() {
		bankLayout = new BankLayout(activity, this, dialog);
		// A dialog is created, shown and kept for later content swaps only when none was passed; a
		// passed dialog is reused as it is.
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.show();
		}
		dialog.setContentView(bankLayout.layout);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				// Returning true for back consumes the key, so the dialog stays open while
				// backHome swaps its content; other keys return false and get default handling.
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					flag = true;
					backHome();
				}
				return flag;
			}
		});

		ComboxAdapter adapterBank = new ComboxAdapter(activity, arrBank);
		bankLayout.spBank.setAdapter(adapterBank);

		ComboxAdapter adapterBankType = new ComboxAdapter(activity,
				arrBankType);
		bankLayout.spTypeBank.setAdapter(adapterBankType);

		ComboxAdapter adapterMoneyType = new ComboxAdapter(activity, arrMoney);
		bankLayout.spMoney.setAdapter(adapterMoneyType);

		bankLayout.rdSMS.setChecked(true);
		bankLayout.radGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == 1)
					typeAuthen = "SMS";
				else
					typeAuthen = "TOKEN";

			}

		});

		bankLayout.spBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				String name = arrBank[position];
				// BIDV forces TOKEN, shows the type and password fields and hides the date and
				// radio group; other banks show the reverse and take the checked radio's type.
				if (name.toLowerCase().contains("bidv")) {
					typeAuthen = "TOKEN";
					bankLayout.spTypeBank.setVisibility(View.VISIBLE);
					bankLayout.txtDate.setVisibility(View.GONE);
					bankLayout.radGroup.setVisibility(View.GONE);
					bankLayout.txtPass.setVisibility(View.VISIBLE);
				} else {
					typeAuthen = bankLayout.rdSMS.isChecked() ? "SMS" : "TOKEN";
					bankLayout.spTypeBank.setVisibility(View.GONE);
					bankLayout.txtDate.setVisibility(View.VISIBLE);
					bankLayout.radGroup.setVisibility(View.VISIBLE);
					bankLayout.txtPass.setVisibility(View.GONE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Seeds the picker with today; Time.month is zero-based, the same convention
		// DatePickerDialog uses.
		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		mYear = now.year;
		mMonth = now.month;
		mDate = now.monthDay;

		// One fragment instance serves every tap on the date field.
		DialogFragment dateFrag = new MyDatePicker();
		bankLayout.txtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dateFrag.show(activity.getFragmentManager(), "datePicker");
			}
		});

		bankLayout.btnLoaded.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bankAccount = bankLayout.txtAccountBank.getText().toString();
				bankNumber = bankLayout.txtNumberBank.getText().toString();
				bankDate = bankLayout.txtDate.getText().toString();
				// The type spinner's position indexes the code table, e.g. position 1 gives "05";
				// the position is read even when the spinner is hidden for non-BIDV banks.
				bankType = arrBankTypeCode[bankLayout.spTypeBank
						.getSelectedItemPosition()];
				bankName = (String) bankLayout.spBank.getSelectedItem();
				// The money spinner's position indexes arrAmount, e.g. position 2 ("30.000 VNĐ -
				// 300 KNB") gives 30000.
				amount = arrAmount[bankLayout.spMoney
						.getSelectedItemPosition()];
				// BankAuthen gets the same dialog and replaces this form with the confirmation
				// view; its back key returns here through the static bankLayout.
				BankAuthen bankAuthen = new BankAuthen(activity, dialog);
				bankAuthen.init(typeAuthen, bankAccount, bankNumber, bankDate,
						bankID, amount, bankType, bankName);
				
				Util.hideKeyboard(
						activity);
				
			}
		});

	}

	/**
	 * Puts the PaymentSDK home layout back and clears the key listener, so later back presses no
	 * longer route to this class.
	 */
	private void backHome() {
		dialog.setContentView(PaymentSDK.paymentSDKLayout.layout);
		dialog.setOnCancelListener(PaymentSDK.paymentSDK);
		dialog.setOnKeyListener(null);

	}

	/**
	 * Static nested class, so it reaches the form only through the static bankLayout and the
	 * static date fields.
	 */
	public static class MyDatePicker extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new DatePickerDialog(getActivity(), this, mYear, mMonth, mDate);
		}

		/**
		 * Storing the choice makes the next opening of the picker start on it; only the month and
		 * year reach the text field.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day) {
			mYear = year;
			mDate = day;
			mMonth = month;

			// month is zero-based, shown as MM/yyyy
			String bankDate =String.format("%02d", (month + 1)) + "/" + year ;

			bankLayout.txtDate.setText(bankDate);
		}
	}
}
