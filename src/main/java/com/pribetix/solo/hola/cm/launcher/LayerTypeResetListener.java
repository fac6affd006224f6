/*
 * Removes the hardware layer from the launcher's animated view once an animation finishes. If that
 * field is null when the animation ends, nothing happens.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LayerTypeResetListener extends AnimatorListenerAdapter {
    final Launcher launcher;

    LayerTypeResetListener(Launcher paramLauncher) {
        launcher = paramLauncher;
    }

    public void onAnimationEnd(Animator paramAnimator) {
        if (launcher.animatedView != null) {
            launcher.animatedView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
