/*
 * UI-thread handler that SetWallpaperTask posts after WallpaperManager accepts the bitmap; it
 * clears the progress views and shows a long toast saying the wallpaper was applied.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;

class WallpaperSuccessRunnable implements Runnable {
    final SetWallpaperTask task;

    WallpaperSuccessRunnable(SetWallpaperTask setWallpaperTask) {
        task = setWallpaperTask;
    }

    @Override
    public void run() {
        // Hides the progress indicator and the shared static fragment layout.
        task.activity.loadingProgress.setVisibility(View.INVISIBLE);
        WallpaperImageShowActivity.fragmentLayout.setVisibility(View.INVISIBLE);
        // Uses LENGTH_LONG, unlike the short toasts shown for saving.
        Toast.makeText(task.activity, R.string.sucessful_apply_wallpaper, Toast.LENGTH_LONG).show();
    }
}
