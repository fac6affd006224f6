/*
 * Unregisters a draw listener from the launcher's workspace. OneShotDrawListener posts it with
 * itself as both owner and listener.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.ViewTreeObserver;

class RemoveDrawListenerRunnable implements Runnable {
    final OneShotDrawListener owner;
    final ViewTreeObserver.OnDrawListener listener;

    RemoveDrawListenerRunnable(OneShotDrawListener paramOneShotDrawListener, ViewTreeObserver.OnDrawListener paramOnDrawListener) {
        owner = paramOneShotDrawListener;
        listener = paramOnDrawListener;
    }

    public void run() {
        // Skips the removal when the workspace or its observer is null, so nothing happens once
        // the workspace is gone.
        if ((owner.launcher.workspace != null) && (owner.launcher.workspace.getViewTreeObserver() != null)) {
            owner.launcher.workspace.getViewTreeObserver().removeOnDrawListener(listener);
        }
    }
}
