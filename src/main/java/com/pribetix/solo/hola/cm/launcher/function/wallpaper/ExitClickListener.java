/*
 * Click handler that starts a KeyEventThread, which injects a Back key press, so tapping the view
 * acts like pressing Back.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    ExitClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View view) {
        new KeyEventThread(this).start();
    }
}
