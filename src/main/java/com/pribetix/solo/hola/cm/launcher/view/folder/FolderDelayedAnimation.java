package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.control.FolderAnimationCallback;

/**
 * Deferred drop completion that holds its arguments so the folder can run it later.
 */
class FolderDelayedAnimation implements Runnable {

    FolderDelayedAnimation(Folder folder, View view, FolderAnimationCallback callback, boolean animate, boolean instant) {
        this.folder = folder;
        this.view = view;
        this.callback = callback;
        this.animate = animate;
        this.instant = instant;
    }

    @Override
    public void run() {
        folder.onDropCompleted(view, callback, animate, instant);
        // Cleared after the call so the folder sees no drop completion still pending.
        folder.deferredAction = null;
    }

    final Folder folder;
    final View view;
    final FolderAnimationCallback callback;
    final boolean animate;
    final boolean instant;
}
