/*
 * Runs when an apps transition animation ends. It hides the source view and calls
 * setViewVisibility with the last flag true for both views, then runs the optional end action. It
 * then drops the animation layers and makes the paged view's backgrounds and child pages visible.
 * Finally it resets the extra view, commits the pending page, refreshes the navigator and clears
 * the launcher's current animator.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.AppsCustomizePagedView;

/**
 * Finishes apps and widgets transition end animation.
 */
class AppsTransitionCompleteListener extends AnimatorListenerAdapter {
    final Launcher launcher;

    final View fromView;
    final boolean animated;
    final View otherView;
    final Runnable endAction;

    final View workspaceView;
    final View extraView;
    final AppsCustomizePagedView pagedView;

    AppsTransitionCompleteListener(Launcher launcher,
                                   View fromView, boolean animated, View otherView, Runnable endAction,
                                   View workspaceView, View extraView, AppsCustomizePagedView pagedView) {
        this.launcher = launcher;
        this.fromView = fromView;
        this.animated = animated;
        this.otherView = otherView;
        this.endAction = endAction;

        this.workspaceView = workspaceView;
        this.extraView = extraView;
        this.pagedView = pagedView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fromView.setVisibility(View.GONE);
        launcher.setViewVisibility(fromView, animated, true);
        launcher.setViewVisibility(otherView, animated, true);

        // endAction may be null; when present it runs after the visibility changes and before the
        // layers are released.
        if (endAction != null) {
            endAction.run();
        }

        // workspaceView is used without a null check, so it must not be null; extraView is
        // checked.
        workspaceView.setLayerType(View.LAYER_TYPE_NONE, null);

        if (extraView != null) {
            extraView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        pagedView.setPageBackgroundsVisible(true);
        // Every child page is set VISIBLE, whatever its state was during the animation.
        int childCount = pagedView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            pagedView.getChildAt(i).setVisibility(View.VISIBLE);
        }

        // Translation goes back to 0,0 and alpha to 1, so the extra view is at rest for the next
        // transition.
        if (extraView != null) {
            extraView.setTranslationX(0.0f);
            extraView.setTranslationY(0.0f);
            extraView.setAlpha(1.0f);
        }

        // Commits getNextPage as the current page, so a page change still pending when the
        // animation ends takes effect.
        pagedView.setCurrentPage(pagedView.getNextPage());
        launcher.navigator.refresh();

        // With the field null, any start task still queued for this set fails its identity check
        // and does nothing.
        launcher.currentAnimator = null;
    }
}
