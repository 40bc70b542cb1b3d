/*
 * Builds the phone-update success screen in code as a full-screen, vertical, white LinearLayout: a
 * header, then a content area with a title, a note and a button, then a footer. The owner shows
 * layout as its view and attaches the click handler to btnSuccess.
 */
package com.pelleren.vtcid.lib.login.mobile;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class UpdateMobileSuccessLayout
{

    public LinearLayout layout;

    public TextView lblMessageError;
    public EditText txtPhone;
    public Button btnLastUpdate;
    public ImageView imgCheck;
    public Button btnSuccess;

    public String phoneNumber = "";

    public UpdateMobileSuccessLayout(Context context)
    {

        layout = new LinearLayout(context);

        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);


        LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
        layout.addView(layoutLogo);

        LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

        // Shared by the note and the button: full width, wrapping height, 5dp margins on the left,
        // top and right, and none below.
        LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);

        VTCidStyle.createTitleContent(context, layoutContent, "Chúc mừng bạn!");

        // The note text is built once, here, from whatever phoneNumber holds while the constructor
        // runs.
        VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, String.format("Bạn đã cập nhật Số điện thoại thành công. <br>" +
                " Bạn có thể sử dụng Số điện thoại %s để bảo vệ tài khoản VTC.", phoneNumber));

        btnSuccess = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btnSuccess.setLayoutParams(paramsEdit);
        btnSuccess.setText("HOÀN TẤT");
        layoutContent.addView(btnSuccess);


        // The footer is added after everything else, so it is the last child of the page.
        layout.addView(VTCidStyle.createFooter(context));
    }
}
