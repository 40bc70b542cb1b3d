/*
 * Builds the card entry screen in code for VcoinTelco and VcoinTelcoByGmo and exposes its widgets
 * as public fields, so those classes can attach listeners and change visibility or filters. The
 * vertical white root holds a header, a content area and, in normal payment mode, a footer. The
 * content area stacks a row with the prefix spinner and serial field, the card code field, an
 * error label, the pay button and a note. The note is visible only for the month-card payment
 * type.
 */
package com.pelleren.vtcid.lib.vcoin.telco;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgComboxSmall;
import com.pelleren.vtcid.lib.data.ImgInput;
import com.pelleren.vtcid.lib.data.ImgInput1;

public class VcoinTelcoLayout {
	public LinearLayout layout;

	public EditText txtCardSeri;
	public EditText txtCardCode;
	public Button btnPayment;
	public TextView lblMessageError;
	public TextView lblNote;
	public Button btnBack;
	public Spinner spVcoinType;
	
	/**
	 * Set to ImgInput.img for the serial field's background during construction; null before that.
	 */
	public Drawable input = null;

	public VcoinTelcoLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);
		
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context));

		spVcoinType = VTCidStyle.createSpinner(context);
		spVcoinType.setBackgroundDrawable(ImgComboxSmall.img);
		// Fixed at 100 dp wide, so when visible the serial field fills only the rest of the row.
		spVcoinType.setLayoutParams(new LinearLayout.LayoutParams(VTCidStyle.dpToPixel(100, context), VTCidStyle.dpToPixel(54, context)));
		
		txtCardSeri = VTCidStyle.createEditText(context);
		txtCardSeri.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(54, context)));
		txtCardSeri.setSingleLine();
		txtCardSeri.setGravity(Gravity.CENTER_VERTICAL);
		txtCardSeri.setTextColor(VTCidStyle.COLOR_BLUE);
		input = ImgInput.img;
		txtCardSeri.setBackgroundDrawable(input);
		txtCardSeri.setHintTextColor(VTCidStyle.COLOR_GRAY);
		txtCardSeri.setInputType(InputType.TYPE_CLASS_TEXT);
		txtCardSeri.setHint("Số Seri");
		// 15 is the default limit; VcoinTelcoByGmo replaces it per card type.
		txtCardSeri.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });

		
		LinearLayout layoutSeri = new LinearLayout(context);
		layoutSeri.setLayoutParams(paramsContent);
		layoutSeri.setOrientation(LinearLayout.HORIZONTAL);
		layoutSeri.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		layoutSeri.addView(spVcoinType);
		layoutSeri.addView(txtCardSeri);
		layoutSeri.setGravity(Gravity.CENTER);
		layoutContent.addView(layoutSeri);
		

		
		txtCardCode = VTCidStyle.createEditText(context);
		txtCardCode.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(54, context)));
		txtCardCode.setSingleLine();
		txtCardCode.setHint("Mã thẻ");
		txtCardCode.setTextColor(VTCidStyle.COLOR_BLUE);
		// Number input type brings up a numeric keyboard, while the serial field accepts any text.
		txtCardCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		txtCardCode.setBackgroundDrawable(ImgInput1.img);
		txtCardCode.setHintTextColor(VTCidStyle.COLOR_GRAY);
		txtCardCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		layoutContent.addView(txtCardCode);

		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_BLUE);
		lblMessageError.setGravity(Gravity.CENTER);
		lblMessageError.setLayoutParams(paramsContent);
		layoutContent.addView(lblMessageError);
		
		// The serial row, error label, button and note all hold this one LayoutParams object, so
		// each ends up with these 2 dp side margins.
		paramsContent.setMargins(VTCidStyle.dpToPixel(2, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(2, context), VTCidStyle.dpToPixel(5, context));
		btnPayment = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnPayment.setLayoutParams(paramsContent);
		btnPayment.setText("THANH TOÁN");
		layoutContent.addView(btnPayment);

		lblNote = VTCidStyle.createTextView(context);
		lblNote.setTextColor(VTCidStyle.COLOR_RED);
		lblNote.setGravity(Gravity.CENTER);
		lblNote.setLayoutParams(paramsContent);
		lblNote.setText("Giá trị thẻ nạp không thỏa gói mua thẻ tháng, hệ thống sẽ tự động chuyển thành KNB đúng theo mệnh giá được nạp");
		layoutContent.addView(lblNote);
		lblNote.setVisibility(View.GONE);
		// Checked once at construction, so a later change of payment type does not show or hide
		// the note.
		if (VTCid.payment_type==VTCid.PAYMENT_TYPE_MONTHCARD) {
			lblNote.setVisibility(View.VISIBLE);
		}

		layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		// Other payment modes end the screen at the content area with no footer.
		if (VTCid.paymentmode==VTCid.PAYMENT_MODE_NORMAL) {
			layout.addView(VTCidStyle.createFooter(context));
		}
	}

}
