/*
 * Builds the SMS top-up screen: a background, a header whose back control reports to the given
 * IKeyBack, and a content column holding two amount buttons, an error label and a hidden "NẠP"
 * button. The constructor builds everything, attaches no listeners and exposes the buttons and
 * label as public fields. Sms attaches click handlers to btn1Vcoin and btn5Vcoin and shows the
 * layout in its dialog.
 */
package com.pelleren.vtcid.lib.payment;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class SmsLayout
{
	public LinearLayout	layout;
	public Button		btn1Vcoin;
	public Button		btn5Vcoin;
	public Button		btnLoaded;

	public TextView		lblMessageError;

	public SmsLayout(Context context, IKeyBack keyBack)
	{
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil.loadDrawableImage("background.png"));

		// keyBack goes to the header, so its back control calls onPressKeyBack on the owning
		// screen.
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, keyBack, "Nạp qua SMS");
		layout.addView(layoutLogo);

		// The content container is made from the outer layout, and every item below is added to
		// the returned container.
		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context, layout, false);
		// One params object is shared by all four items: full width, wrap-content height, 5dp
		// margins on every side but the bottom.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);

		btn1Vcoin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btn1Vcoin.setLayoutParams(paramsContent);
		btn1Vcoin.setBackgroundDrawable(ImageUtil.loadDrawableImage("itempayment.png"));
		// The black font tags become colour spans that override the white text colour passed to
		// createButton, for both parts of the label.
		btn1Vcoin.setText(Html.fromHtml("<font color=\"#000000\">1 Vcoin - </font>" + "<font color=\"#000000\">5.000 VNĐ</font>"));
		layoutContent.addView(btn1Vcoin);

		btn5Vcoin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btn5Vcoin.setLayoutParams(paramsContent);
		btn5Vcoin.setBackgroundDrawable(ImageUtil.loadDrawableImage("itempayment.png"));
		btn5Vcoin.setText(Html.fromHtml("<font color=\"#000000\">5 Vcoin - </font>" + "<font color=\"#000000\">15.000 VNĐ</font>"));
		layoutContent.addView(btn5Vcoin);

		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_BLUE);
		lblMessageError.setGravity(Gravity.CENTER);
		lblMessageError.setLayoutParams(paramsContent);
		layoutContent.addView(lblMessageError);

		btnLoaded = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
		btnLoaded.setLayoutParams(paramsContent);
		btnLoaded.setBackgroundDrawable(ImageUtil.loadDrawableImage("backgroud_blue.png"));
		btnLoaded.setText("NẠP");
		layoutContent.addView(btnLoaded);
		// GONE hides the button and takes it out of the layout, so it occupies no space.
		btnLoaded.setVisibility(View.GONE);

		// Gravity is set after the children are added and places them at the top left.
		layoutContent.setGravity(Gravity.TOP | Gravity.LEFT);
	}
}
