/*
 * When the hide animation ends, removes the ring from the cell layout and makes the folder icon's
 * preview background visible again, undoing what the show listener hid. Each step is skipped when
 * its target is null, and the steps also run when show cancels hiding.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FolderRingHideListener extends AnimatorListenerAdapter {

    FolderRingHideListener(FolderRingAnimator folderRingAnimator) {
        this.ringAnimator = folderRingAnimator;
    }

    public void onAnimationEnd(Animator animation) {
        if (ringAnimator.cellLayout != null) {
            ringAnimator.cellLayout.hideFolderAccept(ringAnimator);
        }
        if (ringAnimator.folderIcon != null) {
            ringAnimator.folderIcon.previewBackground.setVisibility(View.VISIBLE);
        }
    }

    final FolderRingAnimator ringAnimator;
}
