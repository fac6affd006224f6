/*
 * Sends an empty message with what 0 to the view's handler, so the reset runs in
 * PatternLockHandler on that handler's thread.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

/**
 * Runnable for pattern view reset callback.
 */
class PatternLockRunnable implements Runnable {
    final PatternLockView lockView;

    PatternLockRunnable(PatternLockView view) {
        lockView = view;
    }

    @Override
    public void run() {
        lockView.handler.sendEmptyMessage(0);
    }
}
