/*
 * Builds Android views, drawables and dialogs entirely in code, from a fixed palette of color
 * constants and sizes given in dp and turned into pixels by dpToPixel. A screen can be put
 * together from a header builder, one of the createContent builders and a footer builder. Each
 * createContent builder attaches its wrapper layouts to the caller's layout and returns the
 * innermost form layout, where fields are meant to go. The drawable-based buttons swap their
 * background through setButton, which calls the platform background setter by reflection. The
 * dialog helpers wrap a layout in an untitled Dialog whose window is transparent, so the layout's
 * own background shows.
 */
package com.pelleren.vtcid.lib.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IKeyBack;
import com.pelleren.vtcid.lib.data.ImgClose;
import com.pelleren.vtcid.lib.data.ImgCombox;
import com.pelleren.vtcid.lib.data.ImgLoading;
import com.pelleren.vtcid.lib.data.ImgVtcLogo;
import com.pelleren.vtcid.lib.payment.History;
import com.pelleren.vtcid.lib.util.ImageUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VTCidStyle {

	/**
	 * Font sizes in sp; the header builders and formatLayoutDialog apply them with
	 * COMPLEX_UNIT_SP, so they scale with the user's text size setting.
	 */
	public static final int ACTIVITY_TITLE_FONT_HEIGHT = 21;
	public static final int DIALOG_TITLE_FONT_HEIGHT = 16;
	public static final int TITLE_HEIGHT = 50;
	public static final int STYLE_TEXT_BUTTON_SIZE = 15;
	public static final int STYLE_TEXT_BUTTON_COLOR = Color.parseColor("#656565");
	public static final int STYLE_TEXT_TITLE_COLOR = Color.parseColor("#ffffff");
	public static final int STYLE_BACKGROUND_COLOR = Color.parseColor("#F2F2F2");
	/**
	 * Width in dp that createDialog gives the dialog window; on a screen with density 2.0 it
	 * becomes 636 px.
	 */
	public static final int DIALOG_WIDTH = 318;

	// Color
	public static final int COLOR_RED = Color.parseColor("#ff0000");
	public static final int COLOR_BLUE = Color.parseColor("#2cabe2");
	public static final int COLOR_WHITE = Color.parseColor("#ffffff");
	public static final int COLOR_BLACK = Color.parseColor("#000000");
	public static final int COLOR_GRAY = Color.parseColor("#cecaca");

	public static final int COLOR_BUTTON_BLUE = Color.parseColor("#006ac0");
	public static final int COLOR_BUTTON_BLACK = Color.parseColor("#7A7A7A");
	public static final int COLOR_INPUT = Color.parseColor("#5c5c5c");
	public static final int COLOR_HEADER = Color.parseColor("#e8e8e8");
	public static final int COLOR_HEADER_BACK = Color.parseColor("#d6d4d5");

	public static final int STYLE_TEXT_COLOR = Color.parseColor("#656565");
	public static final int STYLE_BACKGROUND_TEXT_COLOR = Color.parseColor("#E1E1E1");
	public static final int STYLE_TITLE_COLOR = Color.parseColor("#F2F2F2");
	public static final int STYLE_BACKGROUND_OPENID = Color.parseColor("#D5D5D5");

	/**
	 * Multiplies the argument by the horizontal dots per inch, so the argument behaves as a length
	 * in inches rather than dp. For example, 0.5 on a screen with an xdpi of 320 gives 160 px, and
	 * the int cast drops any fraction.
	 */
	public static int toPixel(float indp, Context context) {
		Resources r = context.getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		int px = (int) (metrics.xdpi * indp);
		return px;
	}

	/**
	 * Scales dp by the display density and adds 0.5 before the int cast, which rounds positive
	 * results to the nearest pixel. For example, 35 dp at density 1.5 gives 52.5 + 0.5 = 53 px,
	 * and 0 dp always gives 0, which the builders use for zero margins.
	 */
	public static int dpToPixel(int dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float density = metrics.density;
		int pixel = (int) (dp * density + 0.5f);
		return pixel;
	}

	public static void setBackgroundColor(LinearLayout layout) {
		layout.setBackgroundColor(STYLE_BACKGROUND_COLOR);
	}

	public static void setTextView(TextView text) {
		text.setTextColor(STYLE_TEXT_COLOR);
	}

	/**
	 * The background is the static ImgCombox.img drawable, not a new drawable for each call.
	 */
	public static Spinner createSpinner(Context context) {
		Spinner spinner = new Spinner(context);
		spinner.setBackgroundDrawable(ImgCombox.img);
		return spinner;
	}

	public static EditText createEditText(Context context) {
		EditText editText = new EditText(context);

		ShapeDrawable sd = new ShapeDrawable(new RectShape());
		sd.getPaint().setColor(Color.parseColor("#D5D5D5"));
		sd.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		sd.getPaint().setPathEffect(new CornerPathEffect(6));
		sd.setPadding(dpToPixel(1, context), dpToPixel(1, context),
				dpToPixel(1, context), dpToPixel(1, context));

		ShapeDrawable sd1 = new ShapeDrawable(new RectShape());
		sd1.getPaint().setColor(VTCidStyle.STYLE_BACKGROUND_TEXT_COLOR);
		sd1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		sd1.getPaint().setPathEffect(new CornerPathEffect(6));
		sd1.setPadding(dpToPixel(10, context), dpToPixel(10, context),
				dpToPixel(10, context), dpToPixel(10, context));

		// The EditText shows only this flat grey; no shape drawable is set as its background.
		editText.setBackgroundColor(Color.parseColor("#D5D5D5"));
		editText.setTextColor(Color.BLACK);
		// reset the cursor drawable so the cursor stays visible on the plain background
		try {
			// Setting the private TextView field mCursorDrawableRes to 0 makes the cursor draw in
			// the text color, black here. If the field does not exist or access is refused, the
			// exception is swallowed and the platform's default cursor stays.
			Field f = TextView.class
					.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(editText, 0);
		} catch (Exception e) {
			// ignored
		}

		return editText;
	}

	/**
	 * The button's look comes from a flat colorBegin background with bold white text at 18 sp. The
	 * gradient and state list built below are not attached to the button.
	 */
	public static Button createButtonColor(Context ctx, int colorBegin,
			int colorEnd) {
		Button button = new Button(ctx);
		GradientDrawable gdNomarl = new GradientDrawable(
				GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
						colorBegin, colorEnd });

		StateListDrawable stld = new StateListDrawable();
		stld.addState(new int[] {}, gdNomarl);
		button.setBackgroundColor(colorBegin);
		button.setTypeface(null, Typeface.BOLD);
		button.setTextColor(COLOR_WHITE);
		button.setTextSize(18);
		return button;
	}

	/**
	 * Builds a button whose background is switched between two drawables as it is touched. Its
	 * text is bold, grey and 15 sp.
	 */
	public static Button createButton(Context ctx, final Drawable normal,
			final Drawable press) {
		final Button button = new Button(ctx);
		setButton(button, normal);
		button.setTypeface(null, Typeface.BOLD);
		button.setTextColor(STYLE_TEXT_BUTTON_COLOR);
		button.setTextSize(STYLE_TEXT_BUTTON_SIZE);
		button.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// The width is read before the background changes. setWidth later pins both the
				// minimum and maximum width to this value, so a drawable of another size cannot
				// resize the button.
				int width = button.getWidth();
				if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					setButton(button, normal);
				} else {
					setButton(button, press);
				}
				// setButton has just written STYLE_TEXT_COLOR, so the button text color is applied
				// again here.
				button.setTextColor(STYLE_TEXT_BUTTON_COLOR);
				button.setWidth(width);
				// Returning false leaves the event unconsumed, so the button's own press handling
				// and any click listener still run.
				return false;
			}
		});
		return button;
	}

	public static TextView createTextView(Context ctx) {
		TextView textview = new TextView(ctx);
		textview.setTextColor(STYLE_TEXT_COLOR);
		return textview;
	}

	/**
	 * Delegates to createButtonColor, which paints bgrColor as a flat background, then replaces
	 * its white text with textColor.
	 */
	public static Button createButton(Context ctx, int bgrColor, int textColor) {
		Button button = createButtonColor(ctx, bgrColor, 0xffd1d1d1);
		button.setTextColor(textColor);
		return button;
	}

	/**
	 * The width is in dp and is applied with setWidth, which fixes the button's width. For
	 * example, 100 dp at density 2.0 gives 200 px.
	 */
	public static Button createButton(Context ctx, int width) {
		Button button = createButton(ctx, VTCidStyle.COLOR_BUTTON_BLACK,
				VTCidStyle.COLOR_WHITE);
		button.setWidth(dpToPixel(width, button.getContext()));
		return button;
	}

	@SuppressWarnings("deprecation")
	private static void setButton(Button button, Drawable img) {
		try {
			Method m = button
					.getClass()
					.getMethod(
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? "setBackground"
									: "setBackgroundDrawable", Drawable.class);
			// If any reflective step fails, the stack trace is printed and the old background
			// stays. The typeface and text color below are applied either way.
			m.invoke(button, img);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		button.setTypeface(null, Typeface.BOLD);
		button.setTextColor(VTCidStyle.STYLE_TEXT_COLOR);
	}

	/**
	 * Builds a vertical header with a single horizontal row. An 80×50 dp logo sits at the bottom
	 * left, and the title fills the rest of the row, aligned bottom right in white bold text on a
	 * cyan background.
	 */
	public static LinearLayout createHeader(Context context, String nameForum) {
		LinearLayout layoutHeader = new LinearLayout(context);
		LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsHeader.setMargins(dpToPixel(20, context), dpToPixel(5, context),
				0, dpToPixel(5, context));
		layoutHeader.setOrientation(LinearLayout.VERTICAL);

		LinearLayout layoutLogo = new LinearLayout(context);
		layoutLogo.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// This call replaces the params set just above, so the logo row ends up with
		// paramsHeader's 20 dp left margin and 5 dp top and bottom margins.
		layoutLogo.setLayoutParams(paramsHeader);
		layoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		layoutHeader.addView(layoutLogo);

		ImageView imgVtcLogo = new ImageView(context);
		imgVtcLogo.setImageDrawable(ImgVtcLogo.img);
		LinearLayout.LayoutParams paramsVtcLogo = new LinearLayout.LayoutParams(
				dpToPixel(80, context), dpToPixel(50, context));
		paramsVtcLogo.gravity = Gravity.BOTTOM | Gravity.LEFT;
		imgVtcLogo.setLayoutParams(paramsVtcLogo);
		layoutLogo.addView(imgVtcLogo);

		TextView lblTitle = new TextView(context);
		LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lblTitle.setLayoutParams(paramsTitle);
		lblTitle.setText(nameForum);
		lblTitle.setTypeface(null, Typeface.BOLD);
		lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, ACTIVITY_TITLE_FONT_HEIGHT);
		lblTitle.setTextColor(COLOR_WHITE);
		lblTitle.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		layoutLogo.addView(lblTitle);
		layoutHeader.setBackgroundColor(Color.parseColor("#00C4EE"));
		return layoutHeader;
	}

	/**
	 * Builds a 60 dp high horizontal bar with 2 dp margins on every side except the bottom. A 60
	 * dp square on the left holds the back image, and the title follows it in black bold text,
	 * centered vertically.
	 */
	public static LinearLayout createHeaderPaymentSDK(Context context,
			final IKeyBack keyBack, String nameForum) {
		LinearLayout layoutHeader = new LinearLayout(context);
		layoutHeader.setBackgroundColor(VTCidStyle.COLOR_HEADER);
		LinearLayout.LayoutParams paramsHeader = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				dpToPixel(60, context));
		paramsHeader
				.setMargins(dpToPixel(2, context), dpToPixel(2, context),
						dpToPixel(2, context), 0);
		layoutHeader.setLayoutParams(paramsHeader);
		layoutHeader.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout layoutLogo = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams(
				dpToPixel(60, context), dpToPixel(60, context));
		layoutLogo.setLayoutParams(paramsLogo);
		layoutLogo.setGravity(Gravity.CENTER);
		layoutLogo.setBackgroundColor(VTCidStyle.COLOR_HEADER_BACK);
		layoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		layoutHeader.addView(layoutLogo);

		final ImageView imgVtcLogo = new ImageView(context);
		// The back image is loaded through ImageUtil by file name and sized 19×34 dp. The same
		// params object is given to both the image and its centering wrapper.
		imgVtcLogo.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("back.png"));
		LinearLayout layoutImgLogo = new LinearLayout(context);
		LinearLayout.LayoutParams paramsVtcLogo = new LinearLayout.LayoutParams(
				dpToPixel(19, context),dpToPixel(34,context));
		layoutImgLogo.setGravity(Gravity.CENTER);
		layoutImgLogo.setLayoutParams(paramsVtcLogo);
		layoutImgLogo.addView(imgVtcLogo);
		imgVtcLogo.setLayoutParams(paramsVtcLogo);
		layoutLogo.addView(layoutImgLogo);
		// The click listener sits on the whole 60 dp square, not just the image, and reports code
		// 1 to keyBack. A null keyBack is only dereferenced when the square is tapped.
		layoutLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				keyBack.onPressKeyBack(1);
			}
		});

		TextView lblTitle = new TextView(context);
		LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT );
		lblTitle.setLayoutParams(paramsTitle);
		lblTitle.setText(nameForum);
		lblTitle.setPadding(dpToPixel(15, context), 0, 0, 0);
		lblTitle.setTypeface(null, Typeface.BOLD);
		lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, VTCidStyle.ACTIVITY_TITLE_FONT_HEIGHT);
		lblTitle.setTextColor(Color.BLACK);
		lblTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		layoutHeader.addView(lblTitle);
		return layoutHeader;
	}

	/**
	 * Returns an empty LinearLayout with default settings and no children.
	 */
	public static LinearLayout createFooter(Context context) {
		LinearLayout layoutFoot = new LinearLayout(context);
		return layoutFoot;
	}

	/**
	 * Builds a bottom bar with a tappable text label, a history icon and, pushed to the right, a
	 * logo image.
	 */
	public static LinearLayout createFooterPaymentSDK(final Context context,
			final Dialog dialog) {
		LinearLayout layoutFoot = new LinearLayout(context);
		// The params are RelativeLayout params, so ALIGN_PARENT_BOTTOM only takes effect when the
		// footer is added to a RelativeLayout.
		RelativeLayout.LayoutParams paramsFoot = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		paramsFoot
				.setMargins(dpToPixel(2, context), 0, dpToPixel(2, context),
						dpToPixel(2, context));

		paramsFoot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutFoot.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		layoutFoot.setOrientation(LinearLayout.HORIZONTAL);
		layoutFoot.setLayoutParams(paramsFoot);

		LinearLayout.LayoutParams paramsFootChild = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, dpToPixel(50, context));
		paramsFootChild
				.setMargins(dpToPixel(15, context), dpToPixel(2, context),
						dpToPixel(0, context), dpToPixel(2, context));
		TextView lblFoot = createTextView(context);
		lblFoot.setTextColor(VTCidStyle.COLOR_BUTTON_BLUE);
		lblFoot.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		lblFoot.setText("L\u1ecbch s\u1eed giao d\u1ecbch");
		lblFoot.setTextSize(16);
		lblFoot.setLayoutParams(paramsFootChild);
		// Each tap creates a new History from the same dialog and calls init. The cast requires
		// context to be an Activity; any other Context throws ClassCastException on tap.
		lblFoot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				History history = new History((Activity) context, dialog);
				history.init();
			}
		});
		layoutFoot.addView(lblFoot);

		LinearLayout.LayoutParams paramsIcon1 = new LinearLayout.LayoutParams(
				dpToPixel(16, context), dpToPixel(28, context));
		ImageView iconVcoin1 = new ImageView(context);
		iconVcoin1.setLayoutParams(paramsIcon1);
		iconVcoin1.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("history.png"));
		layoutFoot.addView(iconVcoin1);

		LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(
				dpToPixel(130, context), dpToPixel(35, context));
		paramsIcon.setMargins(dpToPixel(0, context), dpToPixel(2, context),
				dpToPixel(0, context), dpToPixel(2, context));
		ImageView iconVcoin = new ImageView(context);
		iconVcoin.setLayoutParams(paramsIcon);
		iconVcoin.setBackgroundDrawable(ImageUtil
				.loadDrawableImage("logovtcpay.png"));

		// The logo wrapper uses MATCH_PARENT width and right gravity, so it takes the space left
		// after the label and icon and pushes the 130×35 dp logo to the far right, 15 dp from the
		// edge.
		LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dpToPixel(35, context));
		paramsLogo.setMargins(dpToPixel(0, context), dpToPixel(2, context),
				dpToPixel(15, context), dpToPixel(2, context));
		LinearLayout layoutLogo = new LinearLayout(context);
		layoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		layoutLogo.setLayoutParams(paramsLogo);
		layoutLogo.setBackgroundColor(0);
		layoutLogo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		layoutLogo.addView(iconVcoin);

		layoutFoot.addView(layoutLogo);
		return layoutFoot;
	}

	/**
	 * Nests four layouts: a parent with weight 1 added to the caller's layout, a ScrollView, a
	 * centered vertical column, and a form 320 dp wide that grows with its content. Only the form
	 * is returned; fields added to it scroll inside the remaining space.
	 */
	public static LinearLayout createContent(Context context,
			LinearLayout layout) {
		// create layout
		LinearLayout layoutParentScroll = new LinearLayout(context);
		// Weight 1 lets this parent take the leftover space along the caller's LinearLayout
		// orientation, for example between a header and a footer.
		LinearLayout.LayoutParams paramsParentScroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);

		layoutParentScroll.setLayoutParams(paramsParentScroll);
		layoutParentScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutParentScroll.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// fillViewport stretches the column to at least the visible height, so centering still
		// works when the form is shorter than the screen.
		scrollView.setFillViewport(true);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		layoutParentScroll.addView(scrollView);
		layout.addView(layoutParentScroll);
		// add layout parent
		LinearLayout layoutChildScroll = new LinearLayout(context);
		layoutChildScroll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layoutChildScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutChildScroll.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layoutChildScroll);
		// add layout child /scroll
		LinearLayout layoutForm = new LinearLayout(context);
		LinearLayout.LayoutParams paramsForm = new LinearLayout.LayoutParams(
				dpToPixel(320, context), LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are 5 dp left and right and 15 dp on top, with no bottom margin.
		paramsForm.setMargins(dpToPixel(5, context), dpToPixel(15, context),
				dpToPixel(5, context), 0);
		layoutForm.setLayoutParams(paramsForm);
		layoutForm.setOrientation(LinearLayout.VERTICAL);
		layoutChildScroll.addView(layoutForm);

		return layoutForm;
	}

	/**
	 * Builds the same nesting as createContent, but the form has a fixed height instead of growing
	 * with its content.
	 */
	public static LinearLayout createContentPaymentSDK(Context context,
			LinearLayout layout, boolean isHeader) {
		// create layout
		LinearLayout layoutParentScroll = new LinearLayout(context);
		LinearLayout.LayoutParams paramsParentScroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		layoutParentScroll.setLayoutParams(paramsParentScroll);
		layoutParentScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutParentScroll.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		scrollView.setFillViewport(true);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		layoutParentScroll.addView(scrollView);

		layout.addView(layoutParentScroll);
		// add layout parent
		LinearLayout layoutChildScroll = new LinearLayout(context);
		layoutChildScroll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layoutChildScroll.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutChildScroll.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layoutChildScroll);
		// add layout child /scroll
		LinearLayout layoutForm = new LinearLayout(context);
		// The form is 454 dp high, or 400 dp when isHeader is true, which leaves room for a
		// header. For example, at density 2.0 these are 908 px and 800 px. Content taller than
		// this is clipped by the form, not scrolled.
		LinearLayout.LayoutParams paramsForm = new LinearLayout.LayoutParams(
				dpToPixel(320, context), dpToPixel(454, context));
		if (isHeader) {
			paramsForm = new LinearLayout.LayoutParams(dpToPixel(320, context),
					dpToPixel(400, context));
		}
		paramsForm.setMargins(dpToPixel(5, context), dpToPixel(15, context),
				dpToPixel(5, context), 0);
		layoutForm.setLayoutParams(paramsForm);
		layoutForm.setOrientation(LinearLayout.VERTICAL);
		layoutChildScroll.addView(layoutForm);

		return layoutForm;
	}

	/**
	 * Builds the same layers without a ScrollView. The column centers the 320 dp form on both axes
	 * with zero margins, so content taller than the space is cut off rather than scrolled.
	 */
	public static LinearLayout createContentNotSrcoll(Context context,
			LinearLayout layout) {
		// create layout
		LinearLayout layoutParentScroll = new LinearLayout(context);
		LinearLayout.LayoutParams paramsParentScroll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		layoutParentScroll.setLayoutParams(paramsParentScroll);
		layoutParentScroll.setGravity(Gravity.CENTER);
		layoutParentScroll.setOrientation(LinearLayout.VERTICAL);
		layout.addView(layoutParentScroll);
		// add layout parent
		LinearLayout layoutChildScroll = new LinearLayout(context);
		layoutChildScroll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layoutChildScroll.setGravity(Gravity.CENTER);
		layoutChildScroll.setOrientation(LinearLayout.VERTICAL);
		layoutParentScroll.addView(layoutChildScroll);
		// add layout child
		LinearLayout layoutForm = new LinearLayout(context);
		LinearLayout.LayoutParams paramsForm = new LinearLayout.LayoutParams(
				dpToPixel(320, context), LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsForm.setMargins(dpToPixel(0, context), dpToPixel(0, context),
				dpToPixel(0, context), 0);
		layoutForm.setLayoutParams(paramsForm);
		layoutForm.setOrientation(LinearLayout.VERTICAL);
		layoutChildScroll.addView(layoutForm);

		return layoutForm;
	}

	/**
	 * Appends a bold 18 sp title to the layout, with 5 dp margins on the left, top and right. The
	 * label is not returned, so it cannot be changed later through this call.
	 */
	public static void createTitleContent(Context context,
			LinearLayout layout, String text) {
		LinearLayout.LayoutParams paramsTitleContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsTitleContent.setMargins(dpToPixel(5, context),
				dpToPixel(5, context), dpToPixel(5, context), 0);

		TextView lblTitleContent = VTCidStyle.createTextView(context);
		lblTitleContent.setLayoutParams(paramsTitleContent);
		lblTitleContent.setTextSize(18);
		lblTitleContent.setText(text);
		lblTitleContent.setTypeface(null, Typeface.BOLD);
		lblTitleContent.setGravity(Gravity.CENTER_VERTICAL);
		layout.addView(lblTitleContent);
	}

	/**
	 * The text is parsed as HTML, so markup such as bold tags is rendered, and literal angle
	 * brackets or ampersands must be escaped. The label is returned so callers can update it after
	 * it has been added.
	 */
	public static TextView createNoteContent(Context context,
			LinearLayout layout, LinearLayout.LayoutParams layoutParams,
			String text) {
		TextView lblNote = VTCidStyle.createTextView(context);
		lblNote.setLayoutParams(layoutParams);
		lblNote.setTextSize(16);
		lblNote.setTextColor(VTCidStyle.COLOR_BLUE);
		lblNote.setText(Html.fromHtml(text));
		layout.addView(lblNote);
		return lblNote;
	}

	/**
	 * Turns the given layout into a frame. A translucent dark rounded background shows as a 6 dp
	 * border around the light body, which holds the title row and a divider. Content added to the
	 * returned body appears below the divider.
	 */
	public static LinearLayout formatLayoutDialog(LinearLayout layout,
			TextView lblTitle) {
		Context context = layout.getContext();
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		// CornerPathEffect rounds the corners of the filled rectangle with a 6 px radius.
		ShapeDrawable sd = new ShapeDrawable(new RectShape());
		sd.getPaint().setColor(Color.parseColor("#303f3f3f"));
		sd.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		sd.getPaint().setPathEffect(new CornerPathEffect(6));
		layout.setBackgroundDrawable(sd);

		LinearLayout layoutBody = new LinearLayout(context);
		LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		paramsContent.setMargins(dpToPixel(6, context),
				dpToPixel(6, context), dpToPixel(6, context),
				dpToPixel(6, context));
		layoutBody.setLayoutParams(paramsContent);
		layoutBody.setOrientation(LinearLayout.VERTICAL);
		ShapeDrawable sd1 = new ShapeDrawable(new RectShape());
		sd1.getPaint().setColor(VTCidStyle.STYLE_BACKGROUND_COLOR);
		sd1.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		sd1.getPaint().setPathEffect(new CornerPathEffect(6));
		layoutBody.setBackgroundDrawable(sd1);
		layout.addView(layoutBody);

		LinearLayout layoutLogo = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsLogo.setMargins(0, dpToPixel(5, context), dpToPixel(5, context),
				dpToPixel(8, context));
		layoutLogo.setLayoutParams(paramsLogo);
		layoutLogo.setOrientation(LinearLayout.HORIZONTAL);
		layoutBody.addView(layoutLogo);

		// add text title
		LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		lblTitle.setLayoutParams(paramsTitle);
		lblTitle.setTypeface(null, Typeface.BOLD);
		lblTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				DIALOG_TITLE_FONT_HEIGHT);
		lblTitle.setTextColor(STYLE_TEXT_COLOR);
		lblTitle.setGravity(Gravity.BOTTOM);
		// lblTitle must not already have a parent, or addView throws IllegalStateException.
		layoutLogo.addView(lblTitle);
		LinearLayout layoutHeaderLine = new LinearLayout(context);
		// The divider height is 1 raw pixel, not dp, so it stays one pixel thick at every density.
		LinearLayout.LayoutParams paramsHeaderLine = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		paramsHeaderLine.setMargins(dpToPixel(4, context), 0,
				dpToPixel(4, context), 0);
		layoutHeaderLine.setLayoutParams(paramsHeaderLine);
		layoutHeaderLine.setBackgroundColor(Color.parseColor("#c2c2c2"));
		layoutBody.addView(layoutHeaderLine);
		return layoutBody;
	}

	public static Dialog createDialog(Context context, LinearLayout layout) {
		Dialog dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView, or Android throws an
		// exception.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A fully transparent window background lets the layout's own rounded frame show without
		// the default dialog box.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(layout);
		// The window size is set after the content, so the width is DIALOG_WIDTH in dp and the
		// height follows the content.
		dialog.getWindow().setLayout(dpToPixel(DIALOG_WIDTH, context),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		return dialog;
	}

	/**
	 * Returns a loading dialog that neither the back key nor an outside tap can dismiss, so code
	 * must call dismiss on it.
	 */
	public static Dialog createLoading(Context context) {
		Dialog dlgLoading = new Dialog(context);
		dlgLoading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlgLoading.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dlgLoading.setCanceledOnTouchOutside(false);
		dlgLoading.setCancelable(false);

		LinearInterpolator lin = new LinearInterpolator();
		// Pivots at half the image's own width and height, so the 45 dp image spins in place. One
		// full turn takes 1.5 s, repeats without end, and the linear interpolator keeps the speed
		// constant.
		RotateAnimation animation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(1500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(lin);
		ImageView image = new ImageView(context);
		LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
				dpToPixel(45, context), dpToPixel(45, context));
		image.setLayoutParams(paramsImage);
		image.setBackgroundDrawable(ImgLoading.img);
		image.startAnimation(animation);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(image);
		dlgLoading.setContentView(layout);
		return dlgLoading;
	}

	/**
	 * Stacks a clear button over the right end of the EditText inside a RelativeLayout and returns
	 * that container. Neither view may already have a parent.
	 */
	public static RelativeLayout addBtnRemoveAll(Context context, EditText ed,
			Button btn) {
		RelativeLayout relativeLayout = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParamRelative = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		relativeLayout.setPadding(dpToPixel(0, context), 0, 0, 0);
		relativeLayout.setLayoutParams(layoutParamRelative);
		// edittext
		RelativeLayout.LayoutParams paramsEdit = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, dpToPixel(35, context));
		paramsEdit.setMargins(dpToPixel(10, context), 0, 0, 0);
		paramsEdit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ed.setLayoutParams(paramsEdit);
		relativeLayout.addView(ed);

		btn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		btn.setBackgroundDrawable(ImgClose.img);
		// The 30×30 dp button starts GONE, so it takes no space until it is made visible. It is
		// added after the EditText, so it draws on top of it, 3 dp from the top and right edges.
		btn.setVisibility(View.GONE);
		RelativeLayout.LayoutParams layoutParamsBtn = new RelativeLayout.LayoutParams(
				dpToPixel(30, context), dpToPixel(30, context));
		layoutParamsBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParamsBtn.setMargins(0, dpToPixel(3, context), dpToPixel(3, context), 0);
		btn.setLayoutParams(layoutParamsBtn);
		relativeLayout.addView(btn);
		return relativeLayout;
	}
}
