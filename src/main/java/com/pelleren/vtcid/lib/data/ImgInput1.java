package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Card-code field background, loaded once from the class path.
 */
public class ImgInput1 {
	public static Drawable img = ImageUtil.loadDrawableImage("input1.png");
}
