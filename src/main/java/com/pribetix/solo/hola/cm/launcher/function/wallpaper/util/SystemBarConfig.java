/*
 * Works out once, at construction from the activity's resources, whether a navigation bar is shown
 * and whether it sits at the bottom. The size getters look up framework dimension resources by
 * name on each call. They return 0 when the resource is missing or when there is no navigation
 * bar. The two translucent flags are taken but not stored.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars, read from the framework's dimensions.
 */
public class SystemBarConfig {
	private final boolean inPortrait;
	private final boolean tablet;
	private final boolean navigationBar;
	private final Resources res;

	public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
		res = activity.getResources();
		inPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		// A smallest width of 600dp or more counts as a tablet in either orientation.
		tablet = res.getConfiguration().smallestScreenWidthDp >= 600;
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id != 0) {
			// The emulator's main-keys property overrides the framework setting.
			navigationBar = "1".equals(StatusBarTinter.qemuMainKeys) ? false
					: "0".equals(StatusBarTinter.qemuMainKeys) || res.getBoolean(id);
		} else {
			// Without the framework flag, a device with no hardware menu key is taken to have a
			// navigation bar.
			navigationBar = !ViewConfiguration.get(activity).hasPermanentMenuKey();
		}
	}

	private int getDimension(String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// Found resource ids are positive, so 0 marks a missing dimension and gives a size of 0.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public boolean hasNavigationBar() {
		return navigationBar;
	}

	public int getStatusBarHeight() {
		return getDimension("status_bar_height");
	}

	public boolean isNavigationAtBottom() {
		// On a phone in landscape the bar sits at the side; on a tablet it stays at the bottom.
		return tablet || inPortrait;
	}

	public int getNavigationBarWidth() {
		return navigationBar ? getDimension("navigation_bar_width") : 0;
	}

	public int getNavigationBarHeight() {
		// Example: a phone with a navigation bar in landscape gets
		// navigation_bar_height_landscape; without a bar the height is 0 in any orientation.
		return navigationBar ? getDimension(inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
	}
}
