/*
 * Builds the VTC Pay success screen in code as one full-screen, white, vertical LinearLayout: a
 * header, a content area with a title, a blue message label and a finish button, then a footer.
 * Callers use the public fields to change the message and to attach a click handler to the button.
 * The label shows a fixed sentence until a caller replaces it.
 */
package com.pelleren.vtcid.lib.vcoin.vtcpay;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class VcoinVTCPayCompleteLayout {

    /**
     * Màn hình xác nhận thành công
     *
     * Thanh toán qua luôn cổng VTC
     */

    public LinearLayout layout;

    /**
     * Despite its name, this label carries the success message, drawn in blue rather than as an
     * error.
     */
    public TextView lblMessageError;

    public Button btnComplete;

    public VcoinVTCPayCompleteLayout(Context context) {

        layout = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(paramsLayout);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

        /************ HEADER *************/

        LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
        layout.addView(layoutLogo);

        // The content container is built against the root layout, after the header has already
        // been added to it.
        LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

        // One LayoutParams object is shared by the label and the button, so both get 5dp margins
        // on the left, top and right with none below, and changing it changes both.
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);

        VTCidStyle.createTitleContent(context, layoutContent, "Ví điện tử VTC Pay");

        lblMessageError = VTCidStyle.createTextView(context);
        lblMessageError.setTextColor(VTCidStyle.COLOR_BLUE);
        lblMessageError.setText("Bạn vừa nạp xxx gold vào tài khoản");
        lblMessageError.setGravity(Gravity.CENTER);
        lblMessageError.setLayoutParams(paramsContent);
        layoutContent.addView(lblMessageError);

        btnComplete = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btnComplete.setLayoutParams(paramsContent);
        btnComplete.setText("HOÀN TẤT");
        layoutContent.addView(btnComplete);

        // Centers the children vertically and aligns them left within the content area.
        layoutContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Added after the header and content calls, so the footer sits below anything they
        // attached to the root layout.
        layout.addView(VTCidStyle.createFooter(context));

    }
}
