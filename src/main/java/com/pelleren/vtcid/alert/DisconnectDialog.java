/*
 * Wires the no-connection panel from DisconnectLayout to actions. Retry re-checks the network and
 * either reruns the host activity's init or shows a dialog offering network settings; exit
 * finishes the activity. The context must be an Activity, and a VTCidActivity for the online path,
 * because both handlers cast it.
 */
package com.pelleren.vtcid.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.VTCidActivity;
import com.pelleren.vtcid.lib.util.Util;

public class DisconnectDialog {

	private Context context;
	private DisconnectLayout disconnectLayout;

	public DisconnectDialog(final Context context, String content) {
		this.context = context;

		disconnectLayout = new DisconnectLayout(context);

		disconnectLayout.btnReconnect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getDialog();
			}
		});

		disconnectLayout.btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
	}

	public LinearLayout getView() {
		return disconnectLayout.layout;
	}

	/**
	 * The close button's handler is empty; the builder dismisses the dialog on any button press,
	 * which is all that button does.
	 */
	public void getDialog() {
		if (Util.isOnline((Activity) context)) {
			((VTCidActivity) context).init();
		} else {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			b.setIcon(android.R.drawable.ic_dialog_alert);
			b.setTitle("Thông báo");
			b.setMessage("Không có kết nối Internet");
			b.setPositiveButton("Thiết lập mạng", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					Util.openWifiSettings((Activity) context);
				}
			});
			b.setNegativeButton("Đóng", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

				}
			});

			b.show();
		}
	}
}
