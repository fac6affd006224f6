/*
 * Builds Universal Image Loader display options for image requests. Both variants cache on disk,
 * decode as RGB_565, downsample by an integer factor, ignore EXIF orientation and leave the view's
 * current image in place until the new one arrives.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import android.graphics.Bitmap;

import com.pribetix.solo.hola.cm.launcher.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptions {
	/**
	 * Differs from createBasicOptions only in the loading drawable and cacheInMemory(true). Both decode as
	 * RGB_565 with in-sample scaling, using two bytes per pixel.
	 */
	public static DisplayImageOptions createLoadingOptions() {
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.small_image_holder_listpage_loading)
		.showImageForEmptyUri(null)
		.showImageOnFail(null).cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.considerExifParams(false)
		.resetViewBeforeLoading(false).build();
	}
	
	/**
	 * No placeholder images and no memory cache, so repeated loads are decoded again from the disk
	 * cache. This trades speed for memory.
	 */
	public static DisplayImageOptions createBasicOptions() {
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(null)
		.showImageForEmptyUri(null)
		.showImageOnFail(null).cacheInMemory(false).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.considerExifParams(false)
		.resetViewBeforeLoading(false).build();
	}
}
