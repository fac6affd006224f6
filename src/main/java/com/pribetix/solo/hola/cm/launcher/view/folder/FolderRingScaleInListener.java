package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;

class FolderRingScaleInListener implements ValueAnimator.AnimatorUpdateListener {

    FolderRingScaleInListener(FolderRingAnimator folderRingAnimator, int baseSize) {
        this.ringAnimator = folderRingAnimator;
        this.baseSize = baseSize;
    }
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = ((Float) animation.getAnimatedValue()).floatValue();

        // Grows to 1.3x width and 1.15x height at the end, so baseSize 100 gives 130 by 115.
        final float scaleRingX = (1.0f + value * 0.30f);
        final float scaleRingY = (1.0f + value * 0.15f);

        ringAnimator.scaleX = baseSize * scaleRingX;
        ringAnimator.scaleY = baseSize * scaleRingY;
        // Skipped until a CellLayout is set.
        if (ringAnimator.cellLayout != null) {
            ringAnimator.cellLayout.invalidate();
        }
    }

    final FolderRingAnimator ringAnimator;
    final int baseSize;
}
