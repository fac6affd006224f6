/*
 * Click listener holding the WallpaperImageShowActivity whose onClick does nothing, so a view can
 * accept clicks without any effect.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    EmptyClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
