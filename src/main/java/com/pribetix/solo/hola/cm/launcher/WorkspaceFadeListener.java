/*
 * When a fade ends, makes the faded view INVISIBLE and, unless keepHidden is true, makes showView
 * VISIBLE.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class WorkspaceFadeListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final View fadingView;
    final boolean keepHidden;
    final View showView;

    WorkspaceFadeListener(Launcher launcher, View fadeView, boolean keepHidden, View showView) {
        this.launcher = launcher;
        this.fadingView = fadeView;
        this.keepHidden = keepHidden;
        this.showView = showView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fadingView.setVisibility(View.INVISIBLE);
        if (!keepHidden) {
            // showView is read only when keepHidden is false, so it may be null only when
            // keepHidden is true.
            showView.setVisibility(View.VISIBLE);
        }
    }
}
