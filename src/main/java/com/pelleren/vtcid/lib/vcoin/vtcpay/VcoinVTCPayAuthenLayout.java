/*
 * Builds the confirmation form in code, with no XML. Inside a header and footer it stacks three
 * label/value rows, then a numeric code-entry row, a note, an error label and the payment button.
 * The fields are public so that `VcoinVTCPayAuthen` can fill in the values, toggle the code row
 * and note, and attach the click handler. The label/value rows share one left and one right
 * `LayoutParams` instance, so changing one of them changes every row.
 */
package com.pelleren.vtcid.lib.vcoin.vtcpay;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class VcoinVTCPayAuthenLayout {
	/**
	 * Root view returned by `VcoinVTCPayAuthen.getView()` and set as the activity's content.
	 */
	public LinearLayout layout;
	public TextView lblSoVTCPay;
	public TextView lblSoVcoinLoaded;
	public TextView lblOrderValue;
	/**
	 * Hidden by `VcoinVTCPayAuthen` until a payment response with status -90. Its visibility
	 * decides which request variant is sent.
	 */
	public LinearLayout layoutAuthen;
	public EditText txtAuthen;
	public TextView lblNote;
	/**
	 * Empty until the price response shows that the balance is too low.
	 */
	public TextView lblMessageError;
	public Button btnPayment;

	public VcoinVTCPayAuthenLayout(Context context) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);

		// The header is created with an empty title string.
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);

		// Rows are added to `layoutForm`, not to the root. Only the header and footer go directly
		// into `layout`.
		LinearLayout layoutForm = VTCidStyle.createContent(context, layout);

		// The left column has a fixed width of 150dp, so the labels line up across rows. The right
		// column takes the remaining width.
		LayoutParams paramsLeft = new LayoutParams(
				VTCidStyle.dpToPixel(150, context),
				LayoutParams.WRAP_CONTENT);
		// 5dp on the left and right and 10dp on the top and bottom. These margins are shared by
		// every label cell that uses `paramsLeft`.
		paramsLeft.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context));

		LayoutParams paramsRight = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		paramsRight.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(10, context));

		// so du trong vtcpay
		LinearLayout layoutTotalMoney = new LinearLayout(context);
		layoutTotalMoney.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layoutTotalMoney.setOrientation(LinearLayout.HORIZONTAL);

		TextView lblSodu = VTCidStyle.createTextView(context);
		lblSodu.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblSodu.setText("Số dư trong VTC Pay");
		lblSodu.setLayoutParams(paramsLeft);
		layoutTotalMoney.addView(lblSodu);

		lblSoVTCPay = VTCidStyle.createTextView(context);
		lblSoVTCPay.setTextColor(VTCidStyle.COLOR_BLUE);
		lblSoVTCPay.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblSoVTCPay.setLayoutParams(paramsRight);
		layoutTotalMoney.addView(lblSoVTCPay);

		layoutForm.addView(layoutTotalMoney);

		// so vcoin can nap
		LinearLayout layoutLoadedVcoin = new LinearLayout(context);
		layoutLoadedVcoin.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layoutLoadedVcoin.setOrientation(LinearLayout.HORIZONTAL);

		TextView lblSoVcoin = VTCidStyle.createTextView(context);
		lblSoVcoin.setText("Số Vcoin cần nạp");
		lblSoVcoin.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblSoVcoin.setLayoutParams(paramsLeft);
		layoutLoadedVcoin.addView(lblSoVcoin);

		lblSoVcoinLoaded = VTCidStyle.createTextView(context);
		lblSoVcoinLoaded.setTextColor(VTCidStyle.COLOR_BLUE);
		lblSoVcoinLoaded.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblSoVcoinLoaded.setLayoutParams(paramsRight);
		layoutLoadedVcoin.addView(lblSoVcoinLoaded);
		layoutForm.addView(layoutLoadedVcoin);

		// so tien can thanh toan
		LinearLayout layoutAmount = new LinearLayout(context);
		layoutAmount.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layoutAmount.setOrientation(LinearLayout.HORIZONTAL);

		TextView lblSoAmount = VTCidStyle.createTextView(context);
		lblSoAmount.setText("Giá trị đơn hàng");
		lblSoAmount.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblSoAmount.setLayoutParams(paramsLeft);
		layoutAmount.addView(lblSoAmount);

		lblOrderValue = VTCidStyle.createTextView(context);
		lblOrderValue.setTextColor(VTCidStyle.COLOR_BLUE);
		lblOrderValue.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblOrderValue.setLayoutParams(paramsRight);
		layoutAmount.addView(lblOrderValue);
		layoutForm.addView(layoutAmount);

		// ma xac nhan
		layoutAuthen = new LinearLayout(context);
		layoutAuthen.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		layoutAuthen.setOrientation(LinearLayout.HORIZONTAL);

		TextView lblAuthen = VTCidStyle.createTextView(context);
		lblAuthen.setText("Nhập mã xác nhận");
		lblAuthen.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		lblAuthen.setLayoutParams(paramsLeft);
		layoutAuthen.addView(lblAuthen);

		txtAuthen = VTCidStyle.createEditText(context);
		txtAuthen.setLayoutParams(paramsRight);
		txtAuthen.setSingleLine();
		txtAuthen.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Brings up a numeric keyboard. The only check on the input elsewhere is that the trimmed
		// text is not empty.
		txtAuthen.setInputType(InputType.TYPE_CLASS_NUMBER);
		layoutAuthen.addView(txtAuthen);
		layoutForm.addView(layoutAuthen);

		// Used for the note, the error label and the button. It has no bottom margin, so these
		// three stack tightly.
		LayoutParams paramsButton = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		paramsButton.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		// ghi chu
		lblNote = VTCidStyle.createTextView(context);
		lblNote.setTextColor(VTCidStyle.COLOR_BLUE);
		lblNote.setGravity(Gravity.CENTER);
		lblNote.setText("(Mã xác nhận đã được gửi tới SĐT đăng kí tài khoản. Mã xác nhận chỉ có hiệu lực trong 3 phút)");
		lblNote.setLayoutParams(paramsButton);
		layoutForm.addView(lblNote);

		// thong bao loi
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_RED);
		lblMessageError.setGravity(Gravity.CENTER);
		lblMessageError.setLayoutParams(paramsButton);
		layoutForm.addView(lblMessageError);

		btnPayment = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE,
				VTCidStyle.COLOR_WHITE);
		btnPayment.setLayoutParams(paramsButton);
		btnPayment.setText("THANH TOÁN");
		layoutForm.addView(btnPayment);
		layoutForm.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// The footer is appended to the root last.
		layout.addView(VTCidStyle.createFooter(context));
	}
}
