/*
 * Runs the same guard-then-start steps as the transition start task, without alpha or a tab host.
 * While the given set is still the launcher's current animator, it updates both views through
 * setViewVisibility. It builds layers for the listed views that are not null when layers are
 * supported, then starts the animator.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.AnimatorSet;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;

import java.util.ArrayList;

/**
 * Requests view layers and starts switching animation.
 */
class AppsLayerTask implements Runnable {
    final Launcher launcher;
    final AnimatorSet animatorSet;
    final View fromView;
    final boolean animated;
    final View toView;
    final ArrayList layers;

    AppsLayerTask(Launcher launcher, AnimatorSet animatorSet,
                  View fromView, boolean animated,
                  View toView, ArrayList layers) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.fromView = fromView;
        this.animated = animated;
        this.toView = toView;
        this.layers = layers;
    }

    @Override
    public void run() {
        // If another transition has replaced currentAnimator since this task was posted, the run
        // touches no view.
        if (launcher.currentAnimator == animatorSet) {
            launcher.setViewVisibility(fromView, animated, false);
            launcher.setViewVisibility(toView, animated, false);

            if (ViewLayerUtils.isLayerSupported()) {
                for (int i = 0; i < layers.size(); i++) {
                    View v = (View) layers.get(i);
                    if (v != null && ViewLayerUtils.canBuildLayer(v)) {
                        v.buildLayer();
                    }
                }
            }

            // Starts currentAnimator, which the guard has shown to be animatorSet.
            launcher.currentAnimator.start();
        }
    }
}
