package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * Spinner background, loaded once from the class path.
 */
public class ImgCombox {
	/**
	 * Loaded once when the class initializes; all spinners share this single Drawable object.
	 */
	public static Drawable img = ImageUtil.loadDrawableImage("combox.png");
}
