/*
 * Update listener for the show animation that sets both ring sizes from the animated value on each
 * frame and asks the cell layout to redraw.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;

class FolderRingScaleInListener implements ValueAnimator.AnimatorUpdateListener {

    FolderRingScaleInListener(FolderRingAnimator folderRingAnimator, int baseSize) {
        this.ringAnimator = folderRingAnimator;
        this.baseSize = baseSize;
    }
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = ((Float) animation.getAnimatedValue()).floatValue();

        // Grows the outer ring to 1.3x and the inner to 1.15x, so baseSize 100 gives 130 and 115.
        final float outerScale = (1.0f + value * 0.30f);
        final float innerScale = (1.0f + value * 0.15f);

        // The sizes are stored on the animator, where getOuterRingSize and getInnerRingSize return
        // them.
        ringAnimator.outerRingSize = baseSize * outerScale;
        ringAnimator.innerRingSize = baseSize * innerScale;
        // With no layout set there is nothing to redraw, so the invalidate is skipped.
        if (ringAnimator.cellLayout != null) {
            ringAnimator.cellLayout.invalidate();
        }
    }

    final FolderRingAnimator ringAnimator;
    final int baseSize;
}
