/*
 * Adds tint views behind the translucent system bars of an activity. The constructor reads the
 * theme attributes and window flags (KitKat and later only) to decide which bars are translucent.
 * It then builds a SystemBarConfig for bar sizes and placement and inserts a view into the decor
 * view for each translucent bar. Both views start hidden in semi-transparent black. setTintEnabled
 * shows or hides the status view and setStatusBarColor recolors it, but both do nothing unless the
 * status bar was found translucent, because only then does that view exist.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTinter {
	private final SystemBarConfig config;
	private boolean navBarTranslucent;
	private boolean statusBarTranslucent;
	private boolean tintEnabled;
    private View statusBarView;
    private View navBarView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTinter(Activity activity) {
    	Window win = activity.getWindow();
    	ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        // Before KitKat both flags stay false, so no views are added and the public setters have
        // no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
            	statusBarTranslucent = a.getBoolean(0, false);
            	navBarTranslucent = a.getBoolean(1, false);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A translucency flag set on the window in code counts too, even when the theme does
            // not declare it.
            if ((winParams.flags & bits) != 0) {
            	statusBarTranslucent = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
            	navBarTranslucent = true;
            }
        }

        // The config receives the flags as found, before the navigation flag is cleared for
        // devices without a navigation bar.
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        if (!config.hasNavigationBar()) {
        	navBarTranslucent = false;
        }

        // navBarTranslucent must be final before addStatusBarView runs, because that method reads
        // it to set the right margin.
        if (statusBarTranslucent) {
        	addStatusBarView(activity, decorViewGroup);
        }

        if (navBarTranslucent) {
        	addNavBarView(activity, decorViewGroup);
        }
    }

    private void addStatusBarView(Context context, ViewGroup parent) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When the navigation bar is on the right, the status view stops short by that bar's width
        // so it does not overlap the navigation view placed there.
        if (navBarTranslucent && !config.isNavigationAtBottom()) {
            params.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(params);
        // 0x99000000 is black with alpha 0x99 in ARGB, used until setStatusBarColor changes it.
        // GONE keeps the view hidden until setTintEnabled(true).
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        parent.addView(statusBarView);
    }

    private void addNavBarView(Context context, ViewGroup parent) {
    	navBarView = new View(context);
        FrameLayout.LayoutParams params;
        // A bottom bar gets a full-width strip of the bar's height. Otherwise the view is a
        // full-height strip of the bar's width on the right edge.
        if (config.isNavigationAtBottom()) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(0x99000000);
        navBarView.setVisibility(View.GONE);
        parent.addView(navBarView);
    }

    public void setStatusBarColor(int color) {
        if (statusBarTranslucent) {
        	statusBarView.setBackgroundColor(color);
        }
    }

    static String qemuMainKeys;
    static {
    	// Reads the qemu.hw.mainkeys system property by reflection, because SystemProperties is
    	// not public API. Any failure leaves qemuMainKeys null, and it also stays null on devices
    	// older than KitKat.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
    		try {
    	    	Class<?> c = Class.forName("android.os.SystemProperties");
    	    	Method get = c.getDeclaredMethod("get", String.class);
    	    	get.setAccessible(true);
    	    	qemuMainKeys = (String) get.invoke(null, "qemu.hw.mainkeys");
    		} catch (final Throwable t) {
    			qemuMainKeys = null;
    		}
    	}
    }
    
    public void setTintEnabled(boolean enable) {
        // tintEnabled is stored, but only the status view's visibility changes here.
        this.tintEnabled = enable;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(enable? View.VISIBLE : View.GONE);
        }
    }
}
