/*
 * Builds the VTC Pay input screen in code, where the user enters an account and a password. The
 * root is a full-screen, white, vertical LinearLayout with a header, a content area and a footer;
 * the content area holds a title, two input fields, a red message label and a confirm button. The
 * header gets the back-key delegate, so back handling is supplied by the caller. Callers read the
 * public fields to get the input, show errors and attach the confirm action.
 */
package com.pelleren.vtcid.lib.vcoin.vtcpay;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;

public class VcoinVTCPayLayout {

    /**
     * Màn hình nhập thông tin
     *
     * Thanh toán qua luôn cổng VTC
     */

    public LinearLayout layout;

    public EditText txtAccount;

    public EditText txtPassword;

    public TextView lblMessageError;

    public Button btnLogin;

    /**
     * The delegate is final only so it can be handed to the header.
     */
    public VcoinVTCPayLayout(Context context, final IKeyBack delegateKeyback) {

        layout = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(paramsLayout);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

        /************ HEADER *************/

        LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, delegateKeyback, "TT qua số dư VTC");
        layout.addView(layoutLogo);

        LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

        // Shared by both fields, the label and the button, giving each 5dp margins on the left,
        // top and right and none below; editing this object changes all four.
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);

        VTCidStyle.createTitleContent(context, layoutContent, "Ví điện tử VTC Pay");

        txtAccount = VTCidStyle.createEditText(context);
        txtAccount.setLayoutParams(paramsContent);
        txtAccount.setSingleLine();
        // TYPE_CLASS_NUMBER brings up a numeric keyboard, so this field accepts digits only.
        txtAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        txtAccount.setHint("Tài khoản");
        layoutContent.addView(txtAccount);

        txtPassword = VTCidStyle.createEditText(context);
        txtPassword.setLayoutParams(paramsContent);
        txtPassword.setSingleLine();
        // Combining the text class with the password variation hides the typed characters.
        txtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        txtPassword.setHint("Mật khẩu");
        layoutContent.addView(txtPassword);

        // No text is set, so the label is empty until a caller writes an error into it.
        lblMessageError = VTCidStyle.createTextView(context);
        lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
        lblMessageError.setGravity(Gravity.CENTER);
        lblMessageError.setLayoutParams(paramsContent);
        layoutContent.addView(lblMessageError);

        btnLogin = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btnLogin.setLayoutParams(paramsContent);
        btnLogin.setText("XÁC NHẬN");
        layoutContent.addView(btnLogin);

        // Centers the children vertically and aligns them left within the content area.
        layoutContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Added after the header and content calls, so the footer sits below anything they
        // attached to the root layout.
        layout.addView(VTCidStyle.createFooter(context));

    }
}
