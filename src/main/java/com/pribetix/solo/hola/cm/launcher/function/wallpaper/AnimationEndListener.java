/*
 * Animation listener tied to a WallpaperImageShowActivity; only the end callback reads activity
 * state, checking the activity's controlsVisible flag, while the start and repeat callbacks take
 * no action.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final WallpaperImageShowActivity activity;

    AnimationEndListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!activity.controlsVisible) {
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
