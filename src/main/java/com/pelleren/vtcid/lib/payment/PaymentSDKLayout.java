/*
 * Builds in code the screen that lists payment methods: a vertical root that gets a header, then
 * seven tappable rows, then a footer. Each row is a horizontal LinearLayout holding an icon and a
 * label over the same background image. All rows and labels share one set of layout parameters.
 * The constructor does all the work, and the root and each row stay reachable afterwards through
 * public fields.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * The constructor builds every view, and no other method here touches the fields afterwards, so
 * callers work with the finished views through them.
 */
public class PaymentSDKLayout {
	/**
	 * Root to install as a dialog's content; it fills its parent both ways, with the header added
	 * first and the footer last.
	 */
	public LinearLayout layout;
	/**
	 * Rows are created and appended in field order, layoutPurchase first and layoutVcoin last,
	 * which is also their top-to-bottom order on screen.
	 */
	public LinearLayout layoutPurchase;
	public LinearLayout layoutTelco;
	public LinearLayout layoutVTCPay;
	public LinearLayout layoutVisa;
	public LinearLayout layoutBank;
	public LinearLayout layoutSMS;
	public LinearLayout layoutVcoin;

	/**
	 * keyBack is only handed to the header helper and dialog only to the footer helper; this
	 * constructor keeps neither.
	 */
	public PaymentSDKLayout(Context context, IKeyBack keyBack, Dialog dialog) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil.loadDrawableImage("background.png"));

		/*
		 * Tao header cho layout
		 */
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context,
				keyBack, "Phương thức nạp tiền ");
		// The header goes in first so it sits at the top of the vertical root; layoutContent is
		// never passed to addView here, so where it sits in the root is left to the helper that
		// receives layout.
		layout.addView(layoutLogo);
		
		/*
		 * Tao content cho layout
		 */
		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context,
				layout, true);

		// One params object for every row and every label: full width, 50dp tall, 2dp above and
		// below. The same instance is set on all of them, so changing it later changes every row
		// at once.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, VTCidStyle.dpToPixel(50, context));
		paramsContent.setMargins(VTCidStyle.dpToPixel(0, context),
				VTCidStyle.dpToPixel(2, context),
				VTCidStyle.dpToPixel(0, context),
				VTCidStyle.dpToPixel(2, context));
		
		// Standard icon box: 38dp square with 15dp on each side, taking 38 + 15 + 15 = 68dp of row
		// width before the label starts.
		LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(
				VTCidStyle.dpToPixel(38, context), VTCidStyle.dpToPixel(38,
						context));
		paramsIcon.setMargins(VTCidStyle.dpToPixel(15, context),
				VTCidStyle.dpToPixel(2, context),
				VTCidStyle.dpToPixel(15, context),
				VTCidStyle.dpToPixel(2, context));
		// Narrower box for the SMS icon: 28dp wide by 38dp tall with 20dp side margins, which also
		// totals 28 + 20 + 20 = 68dp, so the SMS label starts at the same x offset as every other
		// label.
		LinearLayout.LayoutParams paramsIconSms = new LinearLayout.LayoutParams(
				VTCidStyle.dpToPixel(28, context), VTCidStyle.dpToPixel(38,
						context));
		paramsIconSms.setMargins(VTCidStyle.dpToPixel(20, context),
				VTCidStyle.dpToPixel(2, context),
				VTCidStyle.dpToPixel(20, context),
				VTCidStyle.dpToPixel(2, context));

		/*
		 * Button Purchase
		 */
		layoutPurchase = new LinearLayout(context);
		layoutPurchase.setOrientation(LinearLayout.HORIZONTAL);
		// Every row repeats this recipe: horizontal orientation so icon and label sit side by
		// side, the shared row params, and the common item background.
		layoutPurchase.setLayoutParams(paramsContent);
		layoutPurchase.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconIAP = new ImageView(context);
		iconIAP.setLayoutParams(paramsIcon);
		iconIAP.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"iap.png"));

		TextView lblIAP = VTCidStyle.createTextView(context);
		lblIAP.setTextColor(VTCidStyle.COLOR_BLACK);
		lblIAP.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		// The label takes the same full-width, 50dp params as its row, so it fills the space to
		// the right of the icon.
		lblIAP.setLayoutParams(paramsContent);
		lblIAP.setText("Google Play");
		lblIAP.setBackgroundColor(Color.TRANSPARENT);
		// A plain size of 16 is in scaled pixels, the TextView default unit, so it follows the
		// user's font-size setting.
		lblIAP.setTextSize(16);
		layoutPurchase.addView(iconIAP);
		layoutPurchase.addView(lblIAP);
		// Gravity on the row centres icon and label vertically within the 50dp strip.
		layoutPurchase.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutPurchase);
		
		
		/*
		 * Button Thẻ cào
		 */
		layoutTelco = new LinearLayout(context);
		layoutTelco.setOrientation(LinearLayout.HORIZONTAL);
		layoutTelco.setLayoutParams(paramsContent);
		layoutTelco.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconTelco = new ImageView(context);
		iconTelco.setLayoutParams(paramsIcon);
		iconTelco.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"telco.png"));

		TextView lblTelco = VTCidStyle.createTextView(context);
		lblTelco.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTelco.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		lblTelco.setLayoutParams(paramsContent);
		lblTelco.setText("Thẻ cào");
		lblTelco.setBackgroundColor(Color.TRANSPARENT);
		lblTelco.setTextSize(16);
		layoutTelco.addView(iconTelco);
		layoutTelco.addView(lblTelco);
		layoutTelco.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutTelco);
		
		
		
		
		
		/*
		 * Button Số dư VTCPay
		 */
		layoutVTCPay = new LinearLayout(context);
		layoutVTCPay.setOrientation(LinearLayout.HORIZONTAL);
		layoutVTCPay.setLayoutParams(paramsContent);
		layoutVTCPay.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconVTCPay = new ImageView(context);
		iconVTCPay.setLayoutParams(paramsIcon);
		iconVTCPay.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"vtcpay.png"));

		TextView lblVTCPay = VTCidStyle.createTextView(context);
		lblVTCPay.setTextColor(VTCidStyle.COLOR_BLACK);
		lblVTCPay.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		lblVTCPay.setLayoutParams(paramsContent);
		lblVTCPay.setText("Số dư ví VTC Pay");
		lblVTCPay.setBackgroundColor(Color.TRANSPARENT);
		lblVTCPay.setTextSize(16);
		layoutVTCPay.addView(iconVTCPay);
		layoutVTCPay.addView(lblVTCPay);
		layoutVTCPay.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutVTCPay);

		/*
		 * Button Quốc tế
		 */
		layoutVisa = new LinearLayout(context);
		layoutVisa.setOrientation(LinearLayout.HORIZONTAL);
		layoutVisa.setLayoutParams(paramsContent);
		layoutVisa.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconVisa = new ImageView(context);
		iconVisa.setLayoutParams(paramsIcon);
		iconVisa.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"visa.png"));

		TextView lblVisa = VTCidStyle.createTextView(context);
		lblVisa.setTextColor(VTCidStyle.COLOR_BLACK);
		lblVisa.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		lblVisa.setLayoutParams(paramsContent);
		lblVisa.setText("Qua thẻ quốc tế");
		lblVisa.setBackgroundColor(Color.TRANSPARENT);
		lblVisa.setTextSize(16);
		layoutVisa.addView(iconVisa);
		layoutVisa.addView(lblVisa);
		layoutVisa.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutVisa);

		/*
		 * Button Ngân hàng
		 */
		layoutBank = new LinearLayout(context);
		layoutBank.setOrientation(LinearLayout.HORIZONTAL);
		layoutBank.setLayoutParams(paramsContent);
		layoutBank.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconBank = new ImageView(context);
		iconBank.setLayoutParams(paramsIcon);
		iconBank.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"bank.png"));

		TextView lblBank = VTCidStyle.createTextView(context);
		lblBank.setTextColor(VTCidStyle.COLOR_BLACK);
		lblBank.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		lblBank.setLayoutParams(paramsContent);
		lblBank.setText("Online qua ngân hàng");
		lblBank.setBackgroundColor(Color.TRANSPARENT);
		lblBank.setTextSize(16);
		layoutBank.addView(iconBank);
		layoutBank.addView(lblBank);
		layoutBank.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutBank);
		

		/*
		 * Button SMS
		 */
		
		layoutSMS = new LinearLayout(context);
		layoutSMS.setOrientation(LinearLayout.HORIZONTAL);
		layoutSMS.setLayoutParams(paramsContent);
		layoutSMS.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconSMS = new ImageView(context);
		// SMS is the only row using paramsIconSms; see the width note above.
		iconSMS.setLayoutParams(paramsIconSms);
		iconSMS.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"sms.png"));

		TextView lblSMS = VTCidStyle.createTextView(context);
		lblSMS.setTextColor(VTCidStyle.COLOR_BLACK);
		lblSMS.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		lblSMS.setLayoutParams(paramsContent);
		lblSMS.setText("Tin nhắn SMS");
		lblSMS.setBackgroundColor(Color.TRANSPARENT);
		lblSMS.setTextSize(16);
		layoutSMS.addView(iconSMS);
		layoutSMS.addView(lblSMS);
		layoutSMS.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutSMS);

		
		
		
		/*
		 * Button Số dư Vcoin
		 */
		layoutVcoin = new LinearLayout(context);
		layoutVcoin.setOrientation(LinearLayout.HORIZONTAL);
		layoutVcoin.setLayoutParams(paramsContent);
		layoutVcoin.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"itempayment.png"));

		ImageView iconVcoin = new ImageView(context);
		iconVcoin.setLayoutParams(paramsIcon);
		iconVcoin.setBackgroundDrawable(ImageUtil.loadDrawableImage(
				"vcoin.png"));

		TextView lblVcoin = VTCidStyle.createTextView(context);
		lblVcoin.setTextColor(VTCidStyle.COLOR_BLACK);
		lblVcoin.setGravity(Gravity.LEFT  | Gravity.CENTER_VERTICAL);
		lblVcoin.setLayoutParams(paramsContent);
		lblVcoin.setText("Số dư Vcoin");
		lblVcoin.setBackgroundColor(Color.TRANSPARENT);
		lblVcoin.setTextSize(16);
		layoutVcoin.addView(iconVcoin);
		layoutVcoin.addView(lblVcoin);
		layoutVcoin.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		layoutContent.addView(layoutVcoin);

		// Rows sit on the left and the block is centred vertically when the content area is taller
		// than the seven 54dp slots (50dp plus 2dp margins each, 378dp in all).
		layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		/*
		 * Tao footer cho layout
		 */
		LinearLayout layoutFooter = VTCidStyle.createFooterPaymentSDK(context,
				dialog);

		// Footer is added last, after the header and anything else already in the root.
		layout.addView(layoutFooter);
	}

}
