/*
 * Builds in code the view tree for the OTP dialog: a styled dialog frame with a title, a centered
 * vertical form holding a numeric single-line code field and a send button, and a footer below.
 * The public fields let CheckOTPDialog set the title, read the code and attach the click listener.
 */
package com.pelleren.vtcid.lib.login;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class CheckOTPLayout {

	/**
	 * Root view handed to VTCidStyle.createDialog.
	 */
	public LinearLayout layout;
	public Button btnSend;
	public EditText txtCode;
	public TextView lblTitle;
	
	public CheckOTPLayout(Context context) {
		layout = new LinearLayout(context);
		lblTitle = new TextView(context);
		// formatLayoutDialog places the title in layout and returns the body container that the
		// form is added to.
		LinearLayout layoutBody = VTCidStyle.formatLayoutDialog(layout, lblTitle);
		
		// Form
		{
			LinearLayout layoutForm = new LinearLayout(context);
			
			LinearLayout.LayoutParams paramsForm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Margins are converted from dp so spacing scales with screen density: 5 dp at the
			// sides and 10 dp above and below.
			paramsForm.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));
			layoutForm.setLayoutParams(paramsForm);
			layoutForm.setGravity(Gravity.CENTER);
			layoutForm.setOrientation(LinearLayout.VERTICAL);
			
			layoutBody.addView(layoutForm);
			
			// Code
			{
				txtCode = VTCidStyle.createEditText(context);
				txtCode.setHint("Mã xác thực");
				// Number input brings up a numeric keyboard; surrounding spaces are trimmed later
				// by CheckOTPDialog.
				txtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
				// Reusing paramsForm gives the field the same match-parent size and margins as the
				// form.
				txtCode.setLayoutParams(paramsForm);
				txtCode.setSingleLine();
				
				layoutForm.addView(txtCode);
			}
			
			// Send
			{
				btnSend = VTCidStyle.createButton(context, 100);
				// Wrap-content params keep the button at its text size, and the form's center
				// gravity places it in the middle.
				btnSend.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				btnSend.setText("Xác thực");
				
				layoutForm.addView(btnSend);
			}
		}
		
		// The footer is added to the root after the body, so it appears below the form.
		layout.addView(VTCidStyle.createFooter(context));
	}
}
