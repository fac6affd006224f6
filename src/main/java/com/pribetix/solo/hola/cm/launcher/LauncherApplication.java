/*
 * Application that stores itself in a static field, initialises AppData, caches the display
 * density and configures the shared image loader once. When it terminates it releases AppData.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.app.Application;
import android.content.Context;

import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LauncherApplication extends Application {
	/**
	 * The field is null until onCreate runs, so getInstance returns null before then.
	 */
	private static LauncherApplication instance;
	private float density;

	public static LauncherApplication getInstance() {
		return instance;
	}

	public static void initImageLoader(Context context) {
		// The isInited check makes every call after the first successful init do nothing.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			// The memory cache is 10485760 bytes (10 MB) and the disk cache 20971520 bytes (20 MB)
			// with at most 600 files. Disk file names come from MD5, and LIFO serves the most
			// recently queued image first.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context).threadPriority(3).denyCacheImageMultipleSizesInMemory()
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).memoryCacheSize(10485760).diskCacheSize(20971520)
					.diskCacheFileCount(600).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
					.build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
		}
	}

	public float getDensity() {
		return this.density;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppData.init(this);
		AppData.getInstance();
		instance = this;
		// Density is read once here; getDensity returns this cached value, and 0 before onCreate.
		this.density = DisplayUtils.getDisplayMetrics().density;
		initImageLoader(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		AppData.getInstance().release();
	}
}
