/*
 * Builds the Google Play package screen: a 320 by 480 dp vertical root with a header and a content
 * area that holds a single-column GridView. Purchase fills that grid through gv_Purchase and
 * passes itself as keyBack, which only the header helper receives.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class PurchaseLayout {
	public LinearLayout layout;
	public LinearLayout layoutPurchase;
	public TextView lblRepeatOtp;
	public Button btnLoaded;
	public GridView gv_Purchase;
	public EditText txtUserName;

	public PurchaseLayout(Context context, IKeyBack keyBack, Dialog dialog) {
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				VTCidStyle.dpToPixel(320, context),
				VTCidStyle.dpToPixel(480, context)));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundDrawable(ImageUtil.loadDrawableImage("background.png"));

		/*
		 * Tao header cho layout
		 */
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context,
				keyBack, "Nạp qua Google Play ");
		layout.addView(layoutLogo);

		/*
		 * Tao content cho layout
		 */
		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context,
				layout, false);
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// 5dp margins on left, top and right and none at the bottom, so the list runs to the
		// bottom of the content area.
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context),
				VTCidStyle.dpToPixel(5, context), 0);

		/*
		 * Danh sach goi Google Play
		 */
		layoutPurchase = new LinearLayout(context);
		layoutPurchase.setLayoutParams(paramsContent);
		layoutPurchase.setBackgroundColor(Color.TRANSPARENT);
		layoutContent.addView(layoutPurchase);

		gv_Purchase = new GridView(context);
		LinearLayout.LayoutParams gv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		gv_Purchase.setGravity(Gravity.CENTER);
		gv_Purchase.setBackgroundColor(Color.TRANSPARENT);
		gv_Purchase.setHorizontalSpacing(VTCidStyle.dpToPixel(8, context));
		// One column makes the grid a vertical list with one package per row.
		gv_Purchase.setNumColumns(1);
		gv_Purchase.setLayoutParams(gv_params);
		layoutPurchase.addView(gv_Purchase);

		// Top gravity keeps the list at the top of the content area.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
