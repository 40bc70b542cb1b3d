/*
 * Builds a whole screen in code, with no XML: a white vertical root holding a titled header, a
 * body of payment-method buttons, two grid panels, an SMS row, a phone-balance row and an error
 * label, and then a footer. All the work happens in the constructor. It creates each view, sizes
 * it through the VTCidStyle helpers and adds it to its parent in display order. The public fields
 * keep the root and the views a caller may need after construction, to fill the grids, attach
 * listeners or show and hide panels.
 */
package com.pelleren.vtcid.lib.vcoin;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.data.ImgEmail;
import com.pelleren.vtcid.lib.data.ImgSms;

public class LoadedVcoinLayout {

	/**
	 * layout is the root a caller shows. layoutTelco and layoutPurchase each wrap one grid, and
	 * layoutSMS and layoutPhone each hold a 30 dp icon beside a label.
	 */
	public LinearLayout layout, layoutPhone, layoutPurchase, layoutTelco, layoutSMS;
	public EditText txtPhone;
	public Button btnTelco, btnInPurchase, btnVTCPay, btnBank, btnVisaMasterPaypal, btnLoaded;
	public TextView lblPhone, lblSms, lblMessageError, lblMethod;
	/**
	 * Both grids show one item per row, and no adapter is set here, so they stay empty until a
	 * caller gives them one.
	 */
	public GridView gv_Telco, gv_Purchase;
	
	/**
	 * In each LinearLayout, children appear in the order of their addView calls, so moving a block
	 * in this constructor moves it on screen.
	 */
	public LoadedVcoinLayout(Context context) {

		// VTCHeader
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		// The header is added to the root first so that it sits above the body and the footer,
		// which is added last.
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "Nạp Tiền    ");
		layout.addView(layoutLogo);

		// VTCContent
		LinearLayout layoutContent = VTCidStyle.createContent(context, layout);

		// This single LayoutParams object is reused by most views below. Its margins are reset
		// further down before any view takes it, so the 15 dp values set here never reach the
		// screen.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		paramsContent.setMargins(VTCidStyle.dpToPixel(0, context), VTCidStyle.dpToPixel(15, context),
				VTCidStyle.dpToPixel(0, context), VTCidStyle.dpToPixel(15, context));

		// Button Thẻ cào
		btnTelco = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnTelco.setText("Thẻ cào");
		btnTelco.setGravity(Gravity.CENTER);
		layoutContent.addView(btnTelco);

		// Layout Telco
		layoutTelco = new LinearLayout(context);
		layoutTelco.setOrientation(LinearLayout.VERTICAL);
		// The top margin is 2 dp but the bottom margin is a raw 2 pixels. This same object is
		// reused for layoutPurchase.
		LinearLayout.LayoutParams paramsLayoutTelco = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsLayoutTelco.setMargins(VTCidStyle.dpToPixel(0, context), VTCidStyle.dpToPixel(2, context),
				VTCidStyle.dpToPixel(0, context), 2);
		layoutTelco.setLayoutParams(paramsLayoutTelco);
		layoutTelco.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		
		gv_Telco = new GridView(context);
		LinearLayout.LayoutParams gv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		gv_Telco.setGravity(Gravity.CENTER);
		gv_Telco.setNumColumns(1);
		gv_Telco.setLayoutParams(gv_params);
		layoutTelco.addView(gv_Telco);

		layoutContent.addView(layoutTelco);

		// From here on paramsContent means 2 dp above and no side or bottom margin. Every view
		// given it below shares this one object, so later edits to it would shift all of them.
		paramsContent.setMargins(VTCidStyle.dpToPixel(0, context), VTCidStyle.dpToPixel(2, context),
				VTCidStyle.dpToPixel(0, context), 0);
		// Button
		btnInPurchase = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnInPurchase.setLayoutParams(paramsContent);
		btnInPurchase.setText("In-App Purchase");
		btnInPurchase.setGravity(Gravity.CENTER);
		layoutContent.addView(btnInPurchase);

		
		// Layout Purchase
		layoutPurchase = new LinearLayout(context);
		// This panel shares paramsLayoutTelco, so it gets the Telco panel's margins. It has no
		// orientation set, which LinearLayout treats as horizontal.
		layoutPurchase.setLayoutParams(paramsLayoutTelco);
		layoutPurchase.setBackgroundColor(VTCidStyle.COLOR_GRAY);
		layoutContent.addView(layoutPurchase);
		
		gv_Purchase = new GridView(context);
		LinearLayout.LayoutParams gv_paramsPurchase = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		gv_Purchase.setGravity(Gravity.CENTER);
		gv_Purchase.setHorizontalSpacing(VTCidStyle.dpToPixel(8, context));
		gv_Purchase.setNumColumns(1);
		gv_Purchase.setLayoutParams(gv_paramsPurchase);
		layoutPurchase.addView(gv_Purchase);
		
		
		// Button
		btnVTCPay = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnVTCPay.setLayoutParams(paramsContent);
		btnVTCPay.setText("Ví điện tử VTC Pay");
		layoutContent.addView(btnVTCPay);

		// Button
		btnBank = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnBank.setLayoutParams(paramsContent);
		btnBank.setText("Tài khoản Ngân hàng");
		layoutContent.addView(btnBank);

		// Button
		btnVisaMasterPaypal = VTCidStyle.createButton(context, VTCidStyle.COLOR_BUTTON_BLUE, VTCidStyle.COLOR_WHITE);
		btnVisaMasterPaypal.setLayoutParams(paramsContent);
		btnVisaMasterPaypal.setText("Visa, Master, Paypal");
		layoutContent.addView(btnVisaMasterPaypal);

		lblMethod = VTCidStyle.createTextView(context);
		lblMethod.setLayoutParams(paramsContent);
		lblMethod.setTextSize(18);
		lblMethod.setText("Các hình thức khác");
		layoutContent.addView(lblMethod);
		
		// CÁC HÌNH THỨC KHÁC
		// LABEL
		layoutSMS = new LinearLayout(context);
		// Full-height, full-width rows with 5 dp side margins; the SMS row and the phone row both
		// reuse this object.
		LinearLayout.LayoutParams paramsSMS = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		paramsSMS.setMargins(VTCidStyle.dpToPixel(5, context),0,
				VTCidStyle.dpToPixel(5, context),0);
		layoutSMS.setLayoutParams(paramsSMS);
		layoutSMS.setOrientation(LinearLayout.HORIZONTAL);
		
		ImageView imgSms = new ImageView(context);
		imgSms.setLayoutParams(new LinearLayout.LayoutParams(
				VTCidStyle.dpToPixel(30, context), VTCidStyle.dpToPixel(30, context)));
		imgSms.setImageDrawable(ImgEmail.img);
		
		// Label 1
		lblSms = VTCidStyle.createTextView(context);
		lblSms.setTextColor(VTCidStyle.COLOR_BLUE);
		lblSms.setTextSize(18);
		lblSms.setLayoutParams(paramsContent);
		// Html.fromHtml turns the markup into styled text, so the word shows underlined and the
		// colour span takes over from setTextColor.
		lblSms.setText(Html
				.fromHtml("<font color=\"#005fbf\"><u>SMS</u></font>"));

		
		layoutSMS.addView(imgSms);
		layoutSMS.addView(lblSms);
		
		layoutContent.addView(layoutSMS);
		
		// Label 2
		layoutPhone = new LinearLayout(context);
		layoutPhone.setLayoutParams(paramsSMS);
		// Unlike the SMS row, this row centres its icon and label within its bounds.
		layoutPhone.setGravity(Gravity.CENTER);
		layoutPhone.setOrientation(LinearLayout.HORIZONTAL);
		
		lblPhone = VTCidStyle.createTextView(context);
		lblPhone.setTextColor(VTCidStyle.COLOR_BLUE);
		lblPhone.setLayoutParams(paramsContent);
		lblPhone.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		lblPhone.setText(Html.fromHtml("<font color=\"#005fbf\"><u>Số dư trong tài khoản điện thoại</u></font>"));

		ImageView imgPhone = new ImageView(context);
		imgPhone.setLayoutParams(new LinearLayout.LayoutParams(
				VTCidStyle.dpToPixel(30, context), VTCidStyle.dpToPixel(30, context)));
		imgPhone.setImageDrawable(ImgSms.img);

		layoutPhone.addView(imgPhone);
		layoutPhone.addView(lblPhone);
		
		layoutContent.addView(layoutPhone);
		
		// No text is set here, so the label takes no visible room until text is given to it.
		lblMessageError = VTCidStyle.createTextView(context);
		lblMessageError.setTextColor(VTCidStyle.COLOR_BLUE);
		lblMessageError.setLayoutParams(paramsContent);
		layoutContent.addView(lblMessageError);
		
		// This gravity places any child of the body that does not fill its width or height: at the
		// left edge and centred vertically.
		layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// VTCidFooter
		layout.addView(VTCidStyle.createFooter(context));
	}
}
