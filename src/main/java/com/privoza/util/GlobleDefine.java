package com.privoza.util;

/**
 * Globle define file
 */
public class GlobleDefine {
	/**
	 * Mutable at runtime, unlike MODEL.
	 */
	public static boolean isDebug = true;
	public static final int MODEL = 1;
}
