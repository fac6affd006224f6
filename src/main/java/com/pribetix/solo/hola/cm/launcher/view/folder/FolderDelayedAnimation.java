/*
 * Runnable that keeps the arguments of a finished drop so that the folder's onDropCompleted can be
 * called with them later.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.control.FolderAnimationCallback;

class FolderDelayedAnimation implements Runnable {

    FolderDelayedAnimation(Folder folder, View view, FolderAnimationCallback dragObject, boolean isFlingToDelete, boolean success) {
        this.folder = folder;
        this.view = view;
        this.dragObject = dragObject;
        this.isFlingToDelete = isFlingToDelete;
        this.success = success;
    }

    @Override
    public void run() {
        folder.onDropCompleted(view, dragObject, isFlingToDelete, success);
        // Clearing deferredAction after the call drops the folder's reference to this pending
        // work, because it has now run.
        folder.deferredAction = null;
    }

    final Folder folder;
    final View view;
    final FolderAnimationCallback dragObject;
    final boolean isFlingToDelete;
    final boolean success;
}
