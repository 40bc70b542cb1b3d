/*
 * Builds a screen in code the same way PaymentLayout does: a white vertical root with an untitled
 * header, a non-scrolling body holding one single-column grid, and a footer, all in the
 * constructor. A caller shows layout and gives gv_payment an adapter; until then the grid is
 * empty.
 */
package com.pelleren.vtcid.lib.vcoin.purchase;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.pelleren.vtcid.lib.common.VTCidStyle;

public class VcoinPurchaseLayout {

	public LinearLayout layout;
	public GridView gv_payment;

	public VcoinPurchaseLayout(Context context) {

		// VTCHeader
		layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(VTCidStyle.COLOR_WHITE);
		LinearLayout layoutLogo = VTCidStyle.createHeader(context, "");
		layout.addView(layoutLogo);

		// VTCContent
		LinearLayout layoutContent = VTCidStyle.createContentNotSrcoll(context, layout);

		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(15, context),
				VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(15, context));

		gv_payment = new GridView(context);
		LinearLayout.LayoutParams gv_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		gv_payment.setGravity(Gravity.CENTER);
		gv_payment.setSmoothScrollbarEnabled(true);
		gv_payment.setNumColumns(1);
		// Adds 5 dp of padding above the items, 10 dp below them and a 5 dp gap between rows, each
		// converted to pixels for the screen's density.
		gv_payment.setPadding(0, VTCidStyle.dpToPixel(5, context), 0, VTCidStyle.dpToPixel(10, context));
		gv_payment.setVerticalSpacing(VTCidStyle.dpToPixel(5, context));
		gv_payment.setLayoutParams(gv_params);
		layoutContent.addView(gv_payment);

		// This gravity places the grid at the left edge and centred vertically whenever it does
		// not fill the body.
		layoutContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		// VTCidFooter
		layout.addView(VTCidStyle.createFooter(context));
	}
}
