package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Email icon, loaded once from the class path.
 */
public class ImgEmail {
	public static Drawable img = ImageUtil.loadDrawableImage("email.png");
}
