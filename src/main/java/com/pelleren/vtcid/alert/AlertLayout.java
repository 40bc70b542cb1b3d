/*
 * Builds, in code, an alert panel with a title bar, a message and one confirm button. The static
 * formatLayoutDialog turns a given root layout into a framed shell: it gives the root a backdrop,
 * nests a body panel, puts the caller's title label in a top bar with a separator line under it,
 * and returns the body. The constructor calls it first, so the title and separator sit above what
 * it appends next: the message label and a centered row holding the confirm button. Callers reach
 * these parts through the public fields to change texts or attach a click handler.
 */
package com.pelleren.vtcid.alert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.pelleren.vtcid.lib.common.VTCidStyle;

// <root1>
//   <root2></root2>
//   <title></title>
//   <content></content>
//   <button></button>
// </root1>

public class AlertLayout {

	/**
	 * Public so the owner can attach a click listener; this class sets none.
	 */
	public Button btnConfirm;
	/**
	 * Root view to show in a window or dialog; every other view here hangs beneath it.
	 */
	public LinearLayout layout;
	public TextView lblContent, lblTitle;

	/**
	 * lblTitle must not already have a parent, because it is added to the title bar here and
	 * Android throws when a view gets a second parent. Anything the caller adds must go into the
	 * returned body, not into layout, to appear below the separator.
	 */
	public static LinearLayout formatLayoutDialog(LinearLayout layout, TextView lblTitle) {
		final Context context = layout.getContext();

		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);

		ShapeDrawable shape = new ShapeDrawable(new RectShape());
		shape.getPaint().setColor(Color.parseColor("#303f3f3f"));
		shape.getPaint().setStyle(Style.FILL_AND_STROKE);
		// CornerPathEffect rounds the corners of the drawn rectangle path with a radius of 6
		// pixels.
		shape.getPaint().setPathEffect(new CornerPathEffect(6));
		layout.setBackgroundDrawable(shape);

		LinearLayout layoutBody = new LinearLayout(context);
		LayoutParams paramsContent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A 6 dp margin on every side lets the outer backdrop show as a frame around the body.
		paramsContent.setMargins(VTCidStyle.dpToPixel(6, context), VTCidStyle.dpToPixel(6, context), VTCidStyle.dpToPixel(6, context), VTCidStyle.dpToPixel(6, context));
		layoutBody.setLayoutParams(paramsContent);
		layoutBody.setOrientation(LinearLayout.VERTICAL);

		shape = new ShapeDrawable(new RectShape());
		shape.getPaint().setColor(VTCidStyle.STYLE_BACKGROUND_COLOR);
		shape.getPaint().setStyle(Style.FILL_AND_STROKE);
		shape.getPaint().setPathEffect(new CornerPathEffect(6));
		layoutBody.setBackgroundDrawable(shape);
		layout.addView(layoutBody);

		// Title
		LinearLayout layoutTitle = new LinearLayout(context);
		LayoutParams paramsLayoutTitle = new LayoutParams(LayoutParams.MATCH_PARENT, VTCidStyle.dpToPixel(VTCidStyle.TITLE_HEIGHT, context));
		layoutTitle.setLayoutParams(paramsLayoutTitle);

		// Both gradient stops use the same color, so the bar paints as one flat fill.
		GradientDrawable gradientDrawable = new GradientDrawable(Orientation.TL_BR, new int[] { VTCidStyle.STYLE_TITLE_COLOR, VTCidStyle.STYLE_TITLE_COLOR });
		gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		// Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
		// the two top corners are rounded by 6 and the bar meets the body squarely below.
		gradientDrawable.setCornerRadii(new float[] { 6, 6, 6, 6, 0, 0, 0, 0 });
		layoutTitle.setBackgroundDrawable(gradientDrawable);
		layoutBody.addView(layoutTitle);

		LayoutParams paramsTitle = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lblTitle.setLayoutParams(paramsTitle);
		lblTitle.setGravity(Gravity.CENTER);
		lblTitle.setTypeface(null, Typeface.BOLD);
		lblTitle.setTextColor(VTCidStyle.STYLE_TEXT_BUTTON_COLOR);
		lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, VTCidStyle.DIALOG_TITLE_FONT_HEIGHT);
		layoutTitle.addView(lblTitle);

		// Header
		LinearLayout layoutHeaderLine = new LinearLayout(context);
		// Height 1 is in raw pixels, unlike the dp margins, so the line stays one pixel thick on
		// any screen density.
		LayoutParams paramsHeaderLine = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		paramsHeaderLine.setMargins(VTCidStyle.dpToPixel(4, context), 0, VTCidStyle.dpToPixel(4, context), 0);
		layoutHeaderLine.setLayoutParams(paramsHeaderLine);
		layoutHeaderLine.setBackgroundColor(Color.parseColor("#c2c2c2"));
		layoutBody.addView(layoutHeaderLine);

		return layoutBody;
	}

	public AlertLayout(Context context) {
		layout = new LinearLayout(context);

		lblTitle = new TextView(context);

		LinearLayout layoutBody = formatLayoutDialog(layout, lblTitle);

		lblTitle.setText("THÔNG BÁO");

		// Content
		lblContent = new TextView(context);
		LayoutParams paramsContent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramsContent.setMargins(0, VTCidStyle.dpToPixel(10, context), 0, VTCidStyle.dpToPixel(10, context));
		lblContent.setLayoutParams(paramsContent);
		lblContent.setGravity(Gravity.CENTER);
		// Passed through Html.fromHtml, so markup in the message renders as styled text.
		lblContent.setText(Html.fromHtml("Bạn chưa nhập đầy đủ thông tin"));
		VTCidStyle.setTextView(lblContent);
		layoutBody.addView(lblContent);

		// Button
		LinearLayout layoutButton = new LinearLayout(context);
		// Gives the button row 10 dp above and below and 5 dp at each side.
		LayoutParams paramsLayoutButton = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		paramsLayoutButton.setMargins(VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context), VTCidStyle.dpToPixel(5, context), VTCidStyle.dpToPixel(10, context));

		layoutButton.setLayoutParams(paramsLayoutButton);
		layoutButton.setGravity(Gravity.CENTER);
		layoutButton.setOrientation(LinearLayout.HORIZONTAL);
		layoutBody.addView(layoutButton);

		// btnConfirm
		btnConfirm = VTCidStyle.createButton(context, 130);
		btnConfirm.setText("Đóng");
		layoutButton.addView(btnConfirm);
	}
}
