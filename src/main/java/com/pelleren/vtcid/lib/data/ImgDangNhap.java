package com.pelleren.vtcid.lib.data;

import android.graphics.drawable.Drawable;

import com.pelleren.vtcid.lib.util.ImageUtil;

/**
 * User-name icon of the login field, loaded once from the class path.
 */
public class ImgDangNhap {
	public static Drawable img = ImageUtil.loadDrawableImage("dangnhap.png");
}
