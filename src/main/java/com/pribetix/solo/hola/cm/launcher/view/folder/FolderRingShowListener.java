/*
 * Hides the folder icon's preview background as soon as the show animation starts; the hide
 * listener makes it visible again when hiding ends, and nothing happens without a folder icon.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FolderRingShowListener extends AnimatorListenerAdapter {

    FolderRingShowListener(FolderRingAnimator folderRingAnimator) {
        this.ringAnimator = folderRingAnimator;
    }

    public void onAnimationStart(Animator animation) {
        if (ringAnimator.folderIcon != null) {
            ringAnimator.folderIcon.previewBackground.setVisibility(View.INVISIBLE);
        }
    }

    final FolderRingAnimator ringAnimator;
}
