/*
 * Keeps the folder icon's animating flag true while an animation runs, and runs an optional end
 * action when the animation stops.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FolderIconAnimatorListener extends AnimatorListenerAdapter {

    FolderIconAnimatorListener(FolderIcon folderIcon, Runnable runnable) {
        this.folderIcon = folderIcon;
        endAction = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        folderIcon.animating = false;
        if (endAction != null) {
            endAction.run();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        folderIcon.animating = true;
    }

    final FolderIcon folderIcon;
    final Runnable endAction;
}
