/*
 * Builds, in code, the view tree for a dialog that asks for a mobile number: a titled dialog
 * frame, a notice, a digits-only phone field and a row with cancel and send buttons. No events are
 * wired here. The caller puts layout into a dialog, attaches listeners to btnCancel and btnOk, and
 * reads the typed number from txtMobile.
 */
package com.pelleren.vtcid.lib.vcoin.sms;

import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

import java.util.Locale;

public class SMSDialogLayout {
    /**
     * Root view handed to the dialog; formatLayoutDialog fills it with the title and a body
     * container.
     */
    public LinearLayout layout;
    public EditText txtMobile;
    public Button btnOk;
    public Button btnCancel;

    public SMSDialogLayout(Context context) {
        layout = new LinearLayout(context);

        TextView lblTitle = new TextView(context);
        // The style helper places lblTitle in the dialog frame and returns the body container. The
        // title text can therefore be set afterwards, and the form is added to the returned body
        // rather than to layout directly.
        LinearLayout layoutBody = VTCidStyle.formatLayoutDialog(layout, lblTitle);

        // Upper-cased with a fixed locale so the title does not change with the device language; a
        // Turkish locale, for example, would map i to a dotted capital.
        lblTitle.setText("Nạp bằng tin nhắn".toUpperCase(Locale.ENGLISH));

        LinearLayout formLayout = new LinearLayout(context);
        LinearLayout.LayoutParams formLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        formLayoutParams.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context),
                VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));
        formLayout.setLayoutParams(formLayoutParams);
        formLayout.setOrientation(LinearLayout.VERTICAL);
        layoutBody.addView(formLayout);

        // Params for the phone field: full width, with 5dp margins on the left, top and right and
        // none below, so the button row sits close under it.
        LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context),
                VTCidStyle.dpToPixel(5, context), 0);

        TextView lblMessage = new TextView(context);
        lblMessage.setGravity(Gravity.CENTER);
        lblMessage.setText("Bạn phải nhập chính xác số điện thoại đang được sử dụng trên mobile của bạn. Nếu bạn nhập số điện thoại khác, chúng tôi sẽ không chịu hoàn toàn trách nhiệm.");
        VTCidStyle.setTextView(lblMessage);
        formLayout.addView(lblMessage);

        txtMobile = VTCidStyle.createEditText(context);
        txtMobile.setLayoutParams(paramsEdit);
        txtMobile.setHint("Số điện thoại");
        txtMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // Set after the phone input type, so this digits-only listener decides which keys are
        // accepted. Characters such as +, space or - cannot be entered, which keeps the text
        // parseable by Long.valueOf in VcoinSms.
        txtMobile.setKeyListener(DigitsKeyListener.getInstance());
        formLayout.addView(txtMobile);

        LinearLayout layoutButton = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayoutButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsLayoutButton.setMargins(VTCidStyle.dpToPixel(2, context), VTCidStyle.dpToPixel(5, context),
                VTCidStyle.dpToPixel(2, context), 0);
        layoutButton.setLayoutParams(paramsLayoutButton);
        layoutButton.setGravity(Gravity.CENTER);
        layoutButton.setOrientation(LinearLayout.HORIZONTAL);
        formLayout.addView(layoutButton);

        // Zero width with weight 1 makes the two buttons share the row equally; the same params
        // object is reused for both.
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        paramsButton.setMargins(VTCidStyle.dpToPixel(2, context), 0, VTCidStyle.dpToPixel(2, context), 0);

        btnCancel = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        // Added before btnOk, so in this horizontal row Cancel sits on the left and Send on the
        // right.
        layoutButton.addView(btnCancel);
        btnCancel.setLayoutParams(paramsButton);
        btnCancel.setText("Hủy bỏ");

        btnOk = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        layoutButton.addView(btnOk);
        btnOk.setLayoutParams(paramsButton);
        btnOk.setText("Gửi");
    }
}
