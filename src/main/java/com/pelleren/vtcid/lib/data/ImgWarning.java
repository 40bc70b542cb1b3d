package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Warning icon, loaded once from the class path.
 */
public class ImgWarning {
	public static Drawable img = ImageUtil.loadDrawableImage("warning.png");
}
