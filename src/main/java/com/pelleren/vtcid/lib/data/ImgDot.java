package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Bullet before the login screen's links, loaded once from the class path.
 */
public class ImgDot {
	public static Drawable img = ImageUtil.loadDrawableImage("dot.png");
}
