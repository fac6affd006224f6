/*
 * Decodes an image file scaled down toward a requested size. decodeSampledBitmap reads only the
 * bounds, gets an integer sample factor from calculateInSampleSize (not limited to powers of two),
 * then decodes the pixels with it.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) { 
		  final int height = options.outHeight; 
		  final int width  = options.outWidth; 
		  int inSampleSize = 1; 
		  if (height > reqHeight || width > reqWidth) { 
		    // Example: a 4000x3000 image with a 1000x1000 request is wider than tall, so the
		    // factor is round(3000/1000)=3. An image within both limits keeps 1.
		    if (width > height) {
		    	inSampleSize = Math.round((float)height / (float)reqHeight); 
		    } else {
		    	inSampleSize = Math.round((float)width / (float)reqWidth); 
		    }
		  } 
		  return inSampleSize; 
	}
	
	public static Bitmap decodeSampledBitmap(String imageFile, int reqWidth, int reqHeight) { 
		  BitmapFactory.Options options = new BitmapFactory.Options(); 
		  // The bounds-only pass fills outWidth and outHeight without allocating pixels.
		  // calculateInSampleSize needs those values, and the flag must be cleared before the real
		  // decode.
		  options.inJustDecodeBounds = true; 
		  BitmapFactory.decodeFile(imageFile, options); 
		  options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight); 
		  options.inJustDecodeBounds = false; 
		  return BitmapFactory.decodeFile(imageFile, options); 
	}
}
