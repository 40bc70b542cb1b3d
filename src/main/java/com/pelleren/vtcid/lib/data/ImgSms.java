package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * SMS icon, loaded once from the class path.
 */
public class ImgSms {
	public static Drawable img = ImageUtil.loadDrawableImage("sms.png");
}
