package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;

class FolderRingScaleOutListener implements ValueAnimator.AnimatorUpdateListener {

    FolderRingScaleOutListener(FolderRingAnimator folderRingAnimator, int baseSize) {
        this.ringAnimator = folderRingAnimator;
        this.baseSize = baseSize;
    }
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = ((Float) animation.getAnimatedValue()).floatValue();

        // Mirror of the scale-in: the outer ring starts at 1.3x and the inner at 1.15x, and both end
        // at base size, so baseSize 100 goes from 130 and 115 to 100 and 100.
        final float outerScale = (1.0f + (1 - value) * 0.30f);
        final float innerScale = (1.0f + (1 - value) * 0.15f);
        ringAnimator.outerRingSize = baseSize * outerScale;
        ringAnimator.innerRingSize = baseSize * innerScale;
        if (ringAnimator.cellLayout != null) {
            ringAnimator.cellLayout.invalidate();
        }
    }

    final FolderRingAnimator ringAnimator;
    final int baseSize;

}
