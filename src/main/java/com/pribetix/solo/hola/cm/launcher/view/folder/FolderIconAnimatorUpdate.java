/*
 * On each frame, moves the folder icon's preview parameters from the start offset and scale 1
 * toward a target state, then redraws the icon.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;

class FolderIconAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {

    FolderIconAnimatorUpdate(FolderIcon folderIcon, boolean reverse, float startX, FolderRingPreviewState target, float startY) {
        this.folderIcon = folderIcon;
        this.reverse = reverse;
        this.startX = startX;
        this.target = target;
        this.startY = startY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = ((Float) animation.getAnimatedValue()).floatValue();
        // Reversing runs t from 1 down to 0, which heads back to the start, and fades the preview
        // background along with it.
        if (reverse) {
            t = 1.0F - t;
            folderIcon.previewBackground.setAlpha(t);
        }
        // Linear blend: startX 0, target.offsetX 10 and t 0.5 give 5; a target scale of 0.8 at t
        // 0.5 gives 0.9.
        folderIcon.animParams.offsetX = startX + (target.offsetX - startX) * t;
        folderIcon.animParams.offsetY = startY + (target.offsetY - startY) * t;
        folderIcon.animParams.scale = 1.0F + t * (target.scale - 1.0F);
        folderIcon.invalidate();
    }

    final FolderIcon folderIcon;
    final boolean reverse;
    final float startX;
    final FolderRingPreviewState target;
    final float startY;
}
