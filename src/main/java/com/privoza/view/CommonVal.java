/*
 * Screen width and height shared through static fields; both read 0 until assigned.
 */
package com.privoza.view;

/**
 * 公共变量
 */
public class CommonVal {
	
	public static int screenWidth;
	public static int screenHeight;

}
