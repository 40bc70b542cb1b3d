package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Unchecked box image, loaded once from the class path.
 */
public class ImgUncheck {
	public static Drawable img = ImageUtil.loadDrawableImage("uncheck.png");
}
