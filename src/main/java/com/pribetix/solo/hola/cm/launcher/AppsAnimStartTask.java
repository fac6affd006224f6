/*
 * Runnable that starts an apps transition only if the given AnimatorSet is still the launcher's
 * current animator. It passes the visibility flag for the source view and the tab host to
 * setViewVisibility and sets the target view's starting alpha. It builds hardware layers for the
 * listed views when layers are supported, then starts the animator.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.AnimatorSet;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;
import com.pribetix.solo.hola.cm.launcher.view.AppsCustomizeTabHost;

import java.util.ArrayList;

/**
 * View hiding and transition start animation step.
 */
class AppsAnimStartTask implements Runnable {
    final Launcher launcher;
    final AnimatorSet animatorSet;
    final View fromView;
    final boolean hidden;
    final AppsCustomizeTabHost tabHost;
    final View toView;
    final float alpha;
    final ArrayList layers;

    AppsAnimStartTask(Launcher launcher, AnimatorSet animatorSet, View fromView,
                      boolean animatingOut, AppsCustomizeTabHost tabHost,
                      View toView, float fromAlpha, ArrayList toLayers) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.fromView = fromView;
        this.hidden = animatingOut;
        this.tabHost = tabHost;
        this.toView = toView;
        this.alpha = fromAlpha;
        this.layers = toLayers;
    }

    @Override
    public void run() {
        // A newer transition replaces currentAnimator, so a task that was posted for an older set
        // does nothing when it runs.
        if (launcher.currentAnimator == animatorSet) {
            launcher.setViewVisibility(fromView, hidden, false);
            launcher.setViewVisibility(tabHost, hidden, false);
            toView.setAlpha(alpha);

            if (ViewLayerUtils.isLayerSupported()) {
                for (int i = 0; i < layers.size(); i++) {
                    View v = (View) layers.get(i);
                    // Layers built before start let the first animated frames draw from ready
                    // layers.
                    if (v != null && ViewLayerUtils.canBuildLayer(v)) {
                        v.buildLayer();
                    }
                }
            }

            // The check above guarantees this is the same object as animatorSet.
            launcher.currentAnimator.start();
        }
    }
}
