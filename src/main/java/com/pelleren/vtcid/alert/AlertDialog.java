package com.pelleren.vtcid.alert;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/**
 * Notice dialog: shows the message in an AlertLayout and closes when its button is pressed.
 */
public class AlertDialog {

	public AlertDialog(Context context, String content) {
		AlertLayout alertLayout = new AlertLayout(context);
		// The content is parsed as HTML, so markup in it is rendered rather than shown as text.
		alertLayout.lblContent.setText(Html.fromHtml(content));

		final Dialog dialog = VTCidStyle.createDialog(context, alertLayout.layout);
		alertLayout.btnConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing is all the button does; nothing is passed back to the code that
				// opened the dialog.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
