/*
 * Builds, in code, a full-screen white panel saying there is no internet connection, with a red
 * headline, a blue hint and a centered row of two equal buttons for retry and exit. It only lays
 * out views: the two buttons are public so DisconnectDialog can attach their actions, and layout
 * is the root to show.
 */
package com.pelleren.vtcid.alert;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

//<LinearLayout>
//  <Linear1>
//   <lblTitle  // color red
//   <lbl>	 	// color blue
//   <Linear1.1>
//	 <button1>
//   <button2>
//  </LinearLayout1.1>
// </LinearLayout1>
//</LinearLayout>

public class DisconnectLayout {

	/**
	 * Public so the owner can attach handlers; this class sets no listeners.
	 */
	public Button btnReconnect;
	public Button btnCancel;
	public LinearLayout layout;

	@SuppressWarnings("static-access")
	public DisconnectLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// Linear 1
		LinearLayout layoutBoder = new LinearLayout(context);
		// Fills the root and centers its children both ways.
		layoutBoder.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		layoutBoder.setOrientation(LinearLayout.VERTICAL);
		layoutBoder.setGravity(Gravity.CENTER);
		layoutBoder.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// TextView 1
		LinearLayout.LayoutParams paramsLabel = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, VTCidStyle.dpToPixel(25, context));
		// Both labels share this one params object, 25 dp tall with 20 dp at left, top and right
		// and none below, so changing it later alters both.
		paramsLabel.setMargins(VTCidStyle.dpToPixel(20, context), VTCidStyle.dpToPixel(20, context),
				VTCidStyle.dpToPixel(20, context), 0);
		TextView lblNoConnect = VTCidStyle.createTextView(context);
		lblNoConnect.setLayoutParams(paramsLabel);
		// The one-argument setTextSize uses scaled pixels, so the size follows the user's font
		// setting.
		lblNoConnect.setTextSize(20);
		lblNoConnect.setGravity(Gravity.CENTER);
		lblNoConnect.setTextColor(VTCidStyle.COLOR_RED);
		lblNoConnect.setText("KHÔNG CÓ KẾT NỐI INTERNET");
		layoutBoder.addView(lblNoConnect);

		// TextView 2
		TextView lblCheckConnect = VTCidStyle.createTextView(context);
		lblCheckConnect.setLayoutParams(paramsLabel);
		lblCheckConnect.setTextSize(14);
		lblCheckConnect.setGravity(Gravity.CENTER);
		lblCheckConnect.setTextColor(VTCidStyle.COLOR_BUTTON_BLUE);
		lblCheckConnect.setText("Bạn hãy kiểm tra lại kết nối Internet!");
		layoutBoder.addView(lblCheckConnect);

		// LinearLayout 1 1
		LinearLayout layoutButton = new LinearLayout(context);
		layoutButton.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams paramsBtn = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are 5 dp left and bottom and 20 dp top and right, leaving a 20 dp gap between
		// the hint and the buttons.
		paramsBtn.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(20, context),
				VTCidStyle.dpToPixel(20, context), VTCidStyle.dpToPixel(5, context));
		layoutButton.setLayoutParams(paramsBtn);
		layoutButton.setGravity(Gravity.CENTER);

		// Each button is fixed at 100 by 45 dp with 5 dp on every side; the same params object
		// serves both, so they stay the same size.
		LinearLayout.LayoutParams paramsConnect = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(100, context),
				VTCidStyle.dpToPixel(45, context));
		paramsConnect.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));

		// Button 1
		btnReconnect = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnReconnect.setText("Thử lại");
		btnReconnect.setLayoutParams(paramsConnect);
		layoutButton.addView(btnReconnect);

		// Button 2
		btnCancel = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnCancel.setText("Thoát");
		btnCancel.setLayoutParams(paramsConnect);
		layoutButton.addView(btnCancel);

		// Add vao LinearLayout 1
		layoutBoder.addView(layoutButton);
		// Add vao layout
		layout.addView(layoutBoder);

	}
}
