package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Spinning loading image, loaded once from the class path.
 */
public class ImgLoading {
	public static Drawable img = ImageUtil.loadDrawableImage("loading.png");
}
