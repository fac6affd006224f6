package com.pribetix.solo.hola.cm.launcher;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Keeps a static reference to itself, set in onCreate, so getInstance() returns null before that.
 */
public class LauncherApplication extends Application {
	private static LauncherApplication instance;
	private float density;

	public static LauncherApplication getInstance() {
		return instance;
	}

	/**
	 * Skips configuration if the loader is already initialized, so repeat calls do nothing.
	 */
	public static void initImageLoader(Context context) {
		if (!com.nostra13.universalimageloader.core.g.a().b()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
					context).a(3).a()
					.a(new com.nostra13.universalimageloader.a.a.b.c()).b(10485760).c(20971520)
					.d(600).a(com.nostra13.universalimageloader.core.a.h.LIFO)
					.b();
			com.nostra13.universalimageloader.core.g.a().a(config);
		}
	}

	public float getDensity() {
		return this.density;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// AppData is set up before the instance field and density, so it cannot rely on
		// getInstance() here.
		AppData.init(this);
		AppData.getInstance();
		instance = this;
		DisplayMetrics displayMetrics = DisplayUtils.getDisplayMetrics();
		this.density = displayMetrics.density;
		// The application context is used so the loader does not hold onto an activity.
		initImageLoader(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		AppData.getInstance().release();
	}
}
