package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Google login button background, loaded once from the class path.
 */
public class ImgGoolePlus {
	public static Drawable img = ImageUtil.loadDrawableImage("googleplus.png");
}
