package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Facebook login button background, loaded once from the class path.
 */
public class ImgFacebook {
	public static Drawable img = ImageUtil.loadDrawableImage("facebook.png");
}
