package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Narrow spinner background, loaded once from the class path.
 */
public class ImgComboxSmall {
	public static Drawable img = ImageUtil.loadDrawableImage("combox_small.png");
}
