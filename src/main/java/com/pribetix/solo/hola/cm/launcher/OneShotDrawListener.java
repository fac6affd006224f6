/*
 * Schedules launcher.postDrawRunnable 500 ms after the workspace's first draw, then unregisters
 * itself.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.ViewTreeObserver;

class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    final Launcher launcher;
    private boolean drawn;

    OneShotDrawListener(Launcher paramLauncher) {
        launcher = paramLauncher;
        drawn = false;
    }

    public void onDraw() {
        // The flag stops later draws from scheduling the work again before the posted removal
        // runs. The removal is posted because a draw listener may not remove itself from inside
        // its own onDraw.
        if (!drawn) {
            drawn = true;
            launcher.workspace.postDelayed(launcher.postDrawRunnable, 500L);
            launcher.workspace.post(new RemoveDrawListenerRunnable(this, this));
        }
    }
}
