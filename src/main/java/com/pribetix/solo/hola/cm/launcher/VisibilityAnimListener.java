package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final boolean keepVisible;
    final View target;

    VisibilityAnimListener(Launcher launcher, boolean keepVisible, View target) {
        this.launcher = launcher;
        this.keepVisible = keepVisible;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // When keepVisible is false, the target is hidden for the length of the animation and
        // shown again when it ends.
        if (!keepVisible) {
            target.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Visibility is restored to VISIBLE at the end, not kept hidden.
        if (!keepVisible) {
            target.setVisibility(View.VISIBLE);
        }
    }
}
