package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;

class FolderRingScaleOutListener implements ValueAnimator.AnimatorUpdateListener {

    FolderRingScaleOutListener(FolderRingAnimator folderRingAnimator, int baseSize) {
        this.ringAnimator = folderRingAnimator;
        this.baseSize = baseSize;
    }
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = ((Float) animation.getAnimatedValue()).floatValue();

        // Mirror of the scale-in: starts at 1.3x by 1.15x and ends at base size, so baseSize 100
        // goes from 130 by 115 to 100 by 100.
        final float scaleRingX = (1.0f + (1 - value) * 0.30f);
        final float scaleRingY = (1.0f + (1 - value) * 0.15f);
        ringAnimator.scaleX = baseSize * scaleRingX;
        ringAnimator.scaleY = baseSize * scaleRingY;
        if (ringAnimator.cellLayout != null) {
            ringAnimator.cellLayout.invalidate();
        }
    }

    final FolderRingAnimator ringAnimator;
    final int baseSize;

}
