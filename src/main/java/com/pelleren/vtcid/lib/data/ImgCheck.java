package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Checked box image, loaded once from the class path.
 */
public class ImgCheck {
	/**
	 * Loaded once when the class initializes; every user shares this same Drawable object.
	 */
	public static Drawable img = ImageUtil.loadDrawableImage("check.png");
}
