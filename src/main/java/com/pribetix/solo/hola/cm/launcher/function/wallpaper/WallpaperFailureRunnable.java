/*
 * UI-thread handler posted by SetWallpaperTask on failure that hides the static fragmentLayout and
 * the loading progress view, with no message shown.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

class WallpaperFailureRunnable implements Runnable {
    final SetWallpaperTask task;

    WallpaperFailureRunnable(SetWallpaperTask setWallpaperTask) {
        task = setWallpaperTask;
    }

    @Override
    public void run() {
        WallpaperImageShowActivity.fragmentLayout.setVisibility(View.INVISIBLE);
        task.activity.loadingProgress.setVisibility(View.INVISIBLE);
    }
}
