/*
 * Builds in code a full-screen vertical white view for the password-reset success screen: a header
 * with an empty title, a content area with a title line and a note, one button row, and a footer.
 * Callers show the public layout and attach their own click handler to btnRegister, which is
 * created here with no listener.
 */
package com.pelleren.vtcid.lib.resetpass;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.common.VTCidStyle;

/**
 * Class Reset Success Layout<br>
 * Contains views reset password success dialog
 * 
 *
 */
public class ResetPasswordSuccessLayout {
	/**
	 * Root view that callers display; every child built here hangs from it.
	 */
	public LinearLayout layout;
	
	//Button
	public Button btnRegister;
	
	public ResetPasswordSuccessLayout(Context context){
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		//Create header
		LinearLayout layoutHeader = VTCidStyle.createHeader(context, "");
		layout.addView(layoutHeader);
		
		//Content
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		
		LinearLayout.LayoutParams paramsEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsEdit.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		
		VTCidStyle.createTitleContent(context, layoutContent, "Bạn đã đổi mật khẩu thành công.");
		
		//Form note
		LinearLayout.LayoutParams paramsNote = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Ten dp above and below the note and five at the sides, converted to pixels for the
		// device density.
		paramsNote.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));
		VTCidStyle.createNoteContent(context, layoutContent, paramsNote, "Bạn đã đổi mật khẩu thành công. <br>Tài khoản của bạn sẽ đăng nhập vào các dịch vụ của GamePortal với mật khẩu mới.");
		
		LinearLayout layoutButton = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLayoutButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layoutButton.setLayoutParams(paramsLayoutButton);
		
		//Add layout button to layout content
		layoutContent.addView(layoutButton);
		
		// Zero width with weight 1 lets the single button stretch across the whole row, inside its
		// 5 dp margins.
		LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		paramsButton.setMargins(VTCidStyle.dpToPixel(5, context),VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));
		
		//Button close
		btnRegister = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnRegister.setLayoutParams(paramsButton);
		btnRegister.setText("HOÀN TẤT");
		layoutButton.addView(btnRegister);
		
		// Added last, so the footer sits below the header and anything createContent attached to
		// layout.
		layout.addView(VTCidStyle.createFooter(context));
	}
}
