/*
 * Builds the SMS payment screen: a header from VTCidStyle wired to the given back-key handler,
 * then a content area with two package buttons, a centred blue message label and a payment button
 * that starts hidden. VcoinSms attaches listeners to the two package buttons. lblMessageError and
 * btnLoaded are exposed, but nothing here fills the label or shows the button.
 */
package com.pelleren.vtcid.lib.vcoin.sms;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class VcoinSmsLayout {
    public LinearLayout layout;
    public Button btn1Vcoin;
    public Button btn5Vcoin;
    /**
     * An empty blue label kept in the layout for status text set by callers.
     */
    public TextView lblMessageError;
    public Button btnLoaded;

    public VcoinSmsLayout(Context context, IKeyBack iKeyBack) {
        layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

        LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, iKeyBack, "Thanh toán qua SMS");
        layout.addView(layoutLogo);

        // createContent is given the root, and its returned container receives every control
        // below; after the header, nothing else is added to layout directly.
        LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

        // One params object shared by all four children: full width, wrap height, and 5dp margins
        // on every side except the bottom.
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
        btn1Vcoin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btn1Vcoin.setLayoutParams(paramsContent);
        btn1Vcoin.setBackgroundDrawable(ImageUtil.loadDrawableImage("itempayment.png"));
        // Both font spans are black, which overrides the white text colour passed to createButton
        // for this label text.
        btn1Vcoin.setText(Html.fromHtml("<font color=\"#000000\">1 Vcoin - </font>"+"<font color=\"#000000\">5.000 VNĐ</font>"));
        layoutContent.addView(btn1Vcoin);

        btn5Vcoin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btn5Vcoin.setLayoutParams(paramsContent);
        btn5Vcoin.setBackgroundDrawable(ImageUtil.loadDrawableImage("itempayment.png"));
        btn5Vcoin.setText(Html.fromHtml("<font color=\"#000000\">5 Vcoin - </font>"+"<font color=\"#000000\">15.000 VNĐ</font>"));
        layoutContent.addView(btn5Vcoin);

        lblMessageError = VTCidStyle.createTextView(context);
        lblMessageError.setTextColor(VTCidStyle.COLOR_BLUE);
        lblMessageError.setGravity(Gravity.CENTER);
        lblMessageError.setLayoutParams(paramsContent);

        layoutContent.addView(lblMessageError);

        btnLoaded = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLACK, VTCidStyle.COLOR_WHITE);
        btnLoaded.setLayoutParams(paramsContent);
        btnLoaded.setBackgroundDrawable(ImageUtil.loadDrawableImage("backgroud_blue.png"));
        btnLoaded.setText("Thanh toán");
        layoutContent.addView(btnLoaded);
        // Added to the tree but GONE, so it takes no space until code makes it visible.
        btnLoaded.setVisibility(View.GONE);

        layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
