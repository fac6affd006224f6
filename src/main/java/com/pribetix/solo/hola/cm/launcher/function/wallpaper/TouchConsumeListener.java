/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final WallpaperImageShowActivity activity;

    TouchConsumeListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
