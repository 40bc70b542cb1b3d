package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Text field background, loaded once from the class path.
 */
public class ImgInput {
	public static Drawable img = ImageUtil.loadDrawableImage("input.png");
}
