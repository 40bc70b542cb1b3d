/*
 * Builds the success screen: a background image, then a content area holding a fixed-size message
 * label and a transparent OK button with black text, then a footer from VTCidStyle. The caller
 * sets the label text and the button listener through the public fields.
 */
package com.pelleren.vtcid.lib.vcoin.sms;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class VcoinSmsSuccessLayout {
    public LinearLayout layout;
    public TextView lblMessageError;
    public Button btnPayment;

    public VcoinSmsSuccessLayout(Context context) {
        layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundDrawable(ImageUtil.loadDrawableImage("background.png"));

        LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

        // A fixed 300 by 150 dp box for the message rather than the screen width, so long text
        // must wrap within that size.
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(300, context), VTCidStyle.dpToPixel(150, context));
        paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);

        lblMessageError = VTCidStyle.createTextView(context);
        lblMessageError.setTextColor(VTCidStyle.COLOR_BLACK);
        lblMessageError.setGravity(Gravity.CENTER);
        lblMessageError.setLayoutParams(paramsContent);

        layoutContent.addView(lblMessageError);

        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(300, context), VTCidStyle.dpToPixel(50, context));
        paramsButton.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
        // The blue background and white text passed to createButton are replaced just below by a
        // transparent background and black text, so only the helper's other styling remains.
        btnPayment = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btnPayment.setLayoutParams(paramsButton);
        btnPayment.setBackgroundColor(Color.TRANSPARENT);
        btnPayment.setTextColor(Color.BLACK);
        btnPayment.setText("OK");
        layoutContent.addView(btnPayment);

        layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // Appended last, so the footer follows whatever createContent placed in the vertical root.
        layout.addView(VTCidStyle.createFooter(context));
    }
}
