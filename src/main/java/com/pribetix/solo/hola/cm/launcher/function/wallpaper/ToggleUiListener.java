/*
 * Tap handler for the full-screen image that shows or hides the activity's overlay controls.
 * controlsVisible picks the direction, buttons are made clickable or not, and four views are
 * animated. The flag is then flipped so the next tap does the opposite.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.OnImageTapListener;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.TouchImageView;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

class ToggleUiListener implements OnImageTapListener {
    final WallpaperImageShowActivity activity;

    ToggleUiListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onImageTap(TouchImageView v) {
        // Slides the surrounding controls out of or back into view
        if (activity.controlsVisible) {
            activity.setButtonsClickable(false);
            // Offsets are 52 dp for the title bar and side layouts and 100 dp for the bottom
            // layout; the showing branch swaps each start and end pair, so every view returns from
            // where hiding left it.
            activity.animateView(activity.titleBar, 0.0f, 0.0f, 0.0f, -DisplayUtils.dpToPx(52));
            activity.animateView(activity.leftLayout, 0.0f, -DisplayUtils.dpToPx(52), 0.0f, 0.0f);
            activity.animateView(activity.rightLayout, 0.0f, DisplayUtils.dpToPx(52), 0.0f, 0.0f);
            activity.animateView(activity.bottomLayout, 0.0f, 0.0f, 0.0f, DisplayUtils.dpToPx(100));
        } else {
            activity.setButtonsClickable(true);
            activity.animateView(activity.titleBar, 0.0f, 0.0f, -DisplayUtils.dpToPx(52), 0.0f);
            activity.animateView(activity.leftLayout, -DisplayUtils.dpToPx(52), 0.0f, 0.0f, 0.0f);
            activity.animateView(activity.rightLayout, DisplayUtils.dpToPx(52), 0.0f, 0.0f, 0.0f);
            activity.animateView(activity.bottomLayout, 0.0f, 0.0f, DisplayUtils.dpToPx(100), 0.0f);
        }
        // Flipped after either branch, so the flag names the state the animations move toward.
        activity.controlsVisible = !activity.controlsVisible;
    }
}
