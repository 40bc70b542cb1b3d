/*
 * Shows a loading dialog, sends the request off the main thread and expects a positive integer
 * code back. With one, it texts "NAPTT", the singleton account name and the code to the given
 * phone through SmsManager, then closes the caller's dialog. Otherwise it shows an error toast.
 */
package com.pelleren.vtcid.lib.service;

import android.app.Dialog;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.Connect;
import com.pelleren.vtcid.lib.common.VTCidStyle;

public class GetSmsODPAsync extends AsyncTask<String, Integer, String> {
	private Dialog dlgLoading;
	private Dialog dialog;
	private String phone;

	public GetSmsODPAsync(Dialog dialog, String phone) {
		this.dialog = dialog;
		this.phone = phone;
	}

	@Override
	protected void onPreExecute() {
		dlgLoading = VTCidStyle.createLoading(dialog.getContext());
		dlgLoading.show();
	}

	@Override
	protected String doInBackground(String... request) {
		Connect connect = new Connect(null, VTCid.DEFAULT_HOST, VTCid.DEFAULT_PORT, true, false, VTCid.TIMEOUT);
		return connect.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			dlgLoading.dismiss();
			dlgLoading = null;
		} catch (Exception e) {
		}

		VTCid.getInstance().getIVTCid();
		int numberCode = 0;
		try {
			// A non-numeric or null response leaves 0 and counts as failure, as does any negative
			// number.
			numberCode = Integer.valueOf(result);
		} catch (NumberFormatException e) {
		}
		if (numberCode <= 0) {
			Toast.makeText(dialog.getContext(), "Có lỗi trong quá trình gửi SMS", Toast.LENGTH_SHORT).show();
		} else {
			
			// Assumes an account is stored on the singleton.
			AccountModel accountModel = VTCid.getInstance().getAccount();
			
			// For account "abc" and response "123", the text is "NAPTT abc 123".
			String content = String.format("NAPTT %s %s", accountModel.getAccount(), result);
			try {
				SmsManager smsManager = SmsManager.getDefault();
				smsManager.sendTextMessage(phone, null, content, null, null);
				Toast.makeText(dialog.getContext(), "Tin nhắn đã được gửi!", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				
				Toast.makeText(dialog.getContext(), "Có lỗi trong quá trình gửi SMS", Toast.LENGTH_LONG).show();
				// A failed send returns early, leaving the dialog open.
				return;
			}

			try {
				dialog.dismiss();
				dialog = null;
			} catch (Exception e) {
			}
		}
	}
}
