/*
 * Builds the quick-registration result screen in code, top to bottom: a header, then a content
 * area with a title and left-aligned labels for the account name and password. Below those come a
 * 100dp warning image, two black notes telling the user to keep the credentials, a full-width
 * finish button and a footer. The two labels start empty; the owning screen fills them with HTML
 * text once the server replies, and it also wires the button and shows or hides it.
 */
package com.pelleren.vtcid.lib.login.noregister;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgWarning;

public class LoginNoRegisterLayout
{
    /**
     * Warning text, in HTML font tags, about the credentials being shown only once; passed to
     * createNoteContent below.
     */
    private String txtHtmlWarning = "<font color=red>Tài khoản và mật khẩu chỉ hiển thị một lần duy nhất</font>. Đề nghị bạn <font color=blue>ghi nhớ</font> hoặc <font color=blue>chụp ảnh màn hình giao diện này</font> để lưu lại.";

    public LinearLayout layout;

    public TextView lblAccountName,lblPassword;
    public Button btnHoantat;

    public LoginNoRegisterLayout(Context context)
    {
        layout = new LinearLayout(context);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

        LinearLayout layoutHeader = VTCidStyle.createHeader(context, "");
        layout.addView(layoutHeader);

        LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

        LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Shared by both notes: full width, 5dp side margins and 10dp above and below.
        paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));

        VTCidStyle.createTitleContent(context, layoutContent,"Đăng nhập không cần đăng ký thành công!");
        
        //Method tạo label tạo tài khoản
        lblAccountName = VTCidStyle.createTextView(context);
        lblAccountName.setGravity(Gravity.LEFT);
        lblAccountName.setPadding(VTCidStyle.dpToPixel(5, context), 0, VTCidStyle.dpToPixel(5, context), 0);
        layoutContent.addView(lblAccountName);

        lblPassword = VTCidStyle.createTextView(context);
        lblPassword.setGravity(Gravity.LEFT);
        lblPassword.setPadding(VTCidStyle.dpToPixel(5, context), 0, VTCidStyle.dpToPixel(5, context), 0);
        layoutContent.addView(lblPassword);

        LinearLayout.LayoutParams paramsNote = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramsNote.setMargins(VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));

        // Fixed 100dp-tall white row whose centered gravity places the square 100dp warning image
        // in its middle.
        LinearLayout layoutWarning = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayoutWarning = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, VTCidStyle.dpToPixel(100, context));
        layoutWarning.setLayoutParams(paramsLayoutWarning);
        layoutWarning.setBackgroundColor(VTCidStyle.COLOR_WHITE);
        layoutWarning.setGravity(Gravity.CENTER);

        ImageView imgWarning = new ImageView(context);
        LinearLayout.LayoutParams paramsButtonWarning = new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(100, context), VTCidStyle.dpToPixel(100, context));
        imgWarning.setLayoutParams(paramsButtonWarning);
        imgWarning.setBackgroundDrawable(ImgWarning.img);
        layoutWarning.addView(imgWarning);
        layoutContent.addView(layoutWarning);

        TextView txtWarning = VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, txtHtmlWarning);
        // Each returned note view is recolored black after creation, so the text is black whatever
        // color the helper sets by default; the variable is then reused for the second note.
        txtWarning.setTextColor(VTCidStyle.COLOR_BLACK);

        txtWarning = VTCidStyle.createNoteContent(context, layoutContent, paramsEdit, "Để bảo mật và ghi nhớ tốt hơn chúng tôi khuyên bạn nên dùng cách \"Đăng ký tài khoản\" ở giao diện Login");
        txtWarning.setTextColor(VTCidStyle.COLOR_BLACK);

        // Row that holds the finish button, matching the parent in both width and height.
        LinearLayout layoutButton = new LinearLayout(context);
        LinearLayout.LayoutParams paramsLayoutButton = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutButton.setLayoutParams(paramsLayoutButton);
        layoutContent.addView(layoutButton);

        // Width 0 with weight 1 lets the lone button take the whole row width, less its 5dp
        // margins on every side.
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT,1);
        paramsButton.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));

        btnHoantat = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
        btnHoantat.setLayoutParams(paramsButton);
        btnHoantat.setText("Hoàn tất");
        layoutButton.addView(btnHoantat);
        // The footer is the last child added to the page, after the header and everything built
        // into the content area.
        layout.addView(VTCidStyle.createFooter(context));
    }

}
