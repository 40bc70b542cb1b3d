package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Header logo, loaded once from the class path.
 */
public class ImgVtcLogo {
	public static Drawable img = ImageUtil.loadDrawableImage("vtclogo.png");
}
