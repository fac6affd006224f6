/*
 * Runnable that, when run, makes every animator in the collection play at the same time inside the
 * given AnimatorSet, then starts that set.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.AnimatorSet;

import java.util.Collection;

/**
 * Animates an animation set.
 */
class AnimateTogetherTask implements Runnable {
    final Launcher launcher;
    final AnimatorSet animatorSet;
    final Collection animators;

    AnimateTogetherTask(Launcher launcher, AnimatorSet animatorSet, Collection animators) {
        this.launcher = launcher;
        this.animatorSet = animatorSet;
        this.animators = animators;
    }

    @Override
    public void run() {
        animatorSet.playTogether(animators);
        animatorSet.start();
    }
}
