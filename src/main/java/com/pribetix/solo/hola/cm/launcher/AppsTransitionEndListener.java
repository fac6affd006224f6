/*
 * Cleanup for the end of a transition that hides the apps content. It passes the hiding flag to
 * setViewVisibility for the source view and the tab host, with the last argument false. The
 * content view becomes INVISIBLE and loses its layer, and the workspace loses its layer when one
 * was given. Page backgrounds are shown again and the current animator is cleared.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.AppsCustomizePagedView;
import com.pribetix.solo.hola.cm.launcher.view.AppsCustomizeTabHost;

/**
 * View hiding and cleanup animation step.
 */
class AppsTransitionEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;

    final View fromView;
    final boolean animatingOut;
    final AppsCustomizeTabHost tabHost;
    final View contentView;

    final View workspaceView;
    final AppsCustomizePagedView pagedView;

    AppsTransitionEndListener(Launcher launcher,
                              View fromView, boolean animatingOut,
                              AppsCustomizeTabHost tabHost, View contentView,
                              View workspaceView, AppsCustomizePagedView pagedView) {
        this.launcher = launcher;
        this.fromView = fromView;
        this.animatingOut = animatingOut;
        this.tabHost = tabHost;
        this.contentView = contentView;
        this.workspaceView = workspaceView;
        this.pagedView = pagedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        launcher.setViewVisibility(fromView, animatingOut, false);
        launcher.setViewVisibility(tabHost, animatingOut, false);
        // INVISIBLE keeps the content view's space in layout, unlike GONE.
        contentView.setVisibility(View.INVISIBLE);
        contentView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Only workspaceView may be null; contentView and pagedView are used without checks.
        if (workspaceView != null) {
            workspaceView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        pagedView.setPageBackgroundsVisible(true);
        // Clearing the field makes later guards compare against null, so no queued start task for
        // this set can run its animator.
        launcher.currentAnimator = null;
    }
}
