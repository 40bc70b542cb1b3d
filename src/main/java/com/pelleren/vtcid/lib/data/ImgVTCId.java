package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * VTC ID login button background, loaded once from the class path.
 */
public class ImgVTCId {
	public static Drawable img = ImageUtil.loadDrawableImage("vtcid.png");
}
