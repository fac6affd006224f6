/*
 * Click handler that moves the image pager forward one page and updates the arrow buttons for the
 * new position.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    NextClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View v) {
        int currentPosition = activity.imagePager.getCurrentItem();
        // Stops at the last index: with 5 images, position 4 fails 4 < 4, so nothing changes.
        if (currentPosition < activity.imageInfos.size() - 1) {
            activity.imagePager.setCurrentItem(currentPosition + 1);
            activity.updateArrows(currentPosition + 1);
        }
    }
}
