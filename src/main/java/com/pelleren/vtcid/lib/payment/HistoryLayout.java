/*
 * Builds the view tree for the history screen and exposes it through public fields. The
 * constructor makes a full-screen vertical root with a background image, adds a header from
 * VTCidStyle that is wired to the given IKeyBack, then a content area holding a bold title and a
 * container with a single-column GridView. History reads layout to set as the dialog content and
 * gridHistory to attach its adapter.
 */
package com.pelleren.vtcid.lib.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.common.VTCidStyle;
import com.pelleren.vtcid.lib.util.ImageUtil;

public class HistoryLayout
{
	public EditText txtPassAuthen;
	public LinearLayout layout, layoutAuthen;
	public TextView lblAccount, lblTotalMoney, lblAmount, lblBankFee, lblNumberBank, lblTypeAuthen;
	public Button btnLoaded;
	public GridView gridHistory;

	public HistoryLayout(Context context, IKeyBack iKeyBack, Dialog dialog)
	{
		this.layout = new LinearLayout(context);
		this.layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		this.layout.setOrientation(LinearLayout.VERTICAL);
		// The background comes from ImageUtil.loadDrawableImage, the same loader History uses for
		// each row's background.
		this.layout.setBackgroundDrawable(ImageUtil.loadDrawableImage("background.png"));
		// header
		LinearLayout layoutLogo = VTCidStyle.createHeaderPaymentSDK(context, iKeyBack, "");
		this.layout.addView(layoutLogo);
		// content
		LinearLayout layoutContent = VTCidStyle.createContentPaymentSDK(context, layout, false);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(-1, -2);
		// 5 dp on the left, top and right, with no bottom margin.
		paramsContent.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		// title
		LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(-1, LayoutParams.WRAP_CONTENT);
		paramsText.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(5, context), 0);
		TextView lblTitle = VTCidStyle.createTextView(context);
		lblTitle.setTextColor(VTCidStyle.COLOR_BLACK);
		lblTitle.setGravity(Gravity.CENTER);
		lblTitle.setLayoutParams(paramsText);
		lblTitle.setText("LỊCH SỬ GIAO DỊCH");
		lblTitle.setTextSize(18);
		lblTitle.setTypeface(null, Typeface.BOLD);
		layoutContent.addView(lblTitle);
		LinearLayout layoutTypeAuthen = new LinearLayout(context);
		layoutTypeAuthen.setLayoutParams(paramsContent);
		layoutTypeAuthen.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams paramGrid = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		paramGrid.setMargins(0, VTCidStyle.dpToPixel(2, context), 0, VTCidStyle.dpToPixel(5, context));
		gridHistory = new GridView(context);
		LinearLayout.LayoutParams gv_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		gridHistory.setHorizontalSpacing(VTCidStyle.dpToPixel(8, context));
		// With one column the grid stacks rows like a vertical list, each row made by
		// HistoryAdapter.getView.
		gridHistory.setNumColumns(1);
		gridHistory.setLayoutParams(gv_params);
		gridHistory.setSelected(true);
		layoutTypeAuthen.addView(gridHistory);
		layoutContent.addView(layoutTypeAuthen);
		// Keeps the title and grid at the top of the content area, centred horizontally.
		layoutContent.setGravity(Gravity.TOP | Gravity.CENTER);

	}
}
