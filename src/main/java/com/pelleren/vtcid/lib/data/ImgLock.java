package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Password icon of the login field, loaded once from the class path.
 */
public class ImgLock {
	public static Drawable img = ImageUtil.loadDrawableImage("lock.png");
}
