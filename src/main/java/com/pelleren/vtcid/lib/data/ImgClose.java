package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Clear-field button image, loaded once from the class path.
 */
public class ImgClose {
	/**
	 * Loaded once when the class initializes; every view using it shares one Drawable object.
	 */
	public static Drawable img = ImageUtil.loadDrawableImage("close.png");
}
