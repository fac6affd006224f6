/*
 * Click handler that moves the image pager back one page and updates the arrows to match.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    PreviousClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View v) {
        int currentPosition = activity.imagePager.getCurrentItem();
        // Position 0 is the first page, so a click there leaves the pager and the arrows
        // unchanged.
        if (currentPosition > 0) {
            activity.imagePager.setCurrentItem(currentPosition - 1);
            activity.updateArrows(currentPosition - 1);
        }
    }
}
