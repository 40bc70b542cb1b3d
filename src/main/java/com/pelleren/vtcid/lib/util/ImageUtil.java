/*
 * Turns image data into Android bitmaps and drawables, from either a Base64 string or a file
 * bundled on the classpath; each drawable method first builds its bitmap through the matching
 * bitmap method.
 */
package com.pelleren.vtcid.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import java.io.InputStream;

public class ImageUtil { 
	public static Bitmap createBitmap(String base64Image) {
        // Convert to byte array
        byte[] imageAsBytes = Base64.decode(base64Image, Base64.DEFAULT);

        // Convert bytes to bitmap
       Bitmap mBitmap =  BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        return mBitmap;
	}
	
	public static BitmapDrawable createBitmapDrawable(String image)
	{
		Bitmap bitmap = createBitmap(image);

		BitmapDrawable bd = new BitmapDrawable(bitmap);

		return bd;
	}
	
	public static Bitmap loadBitmapImage(String file) {
		// The file name is appended to a fixed resource folder inside this library's package, so
		// it must be a name or path relative to that folder.
		InputStream stream = ImageUtil.class.getResourceAsStream("/com/pelleren/vtcid/lib/data/" + file);
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		return bitmap;
	}
	
	public static BitmapDrawable loadDrawableImage(String file)
	{
		Bitmap bitmap = loadBitmapImage(file);
		return new BitmapDrawable(bitmap);
	}
}
