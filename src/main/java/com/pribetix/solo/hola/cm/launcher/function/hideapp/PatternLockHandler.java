/*
 * Receives the message PatternLockRunnable sends and resets the pattern view through
 * resetInitialized, on the thread whose looper this handler was created on.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for pattern lock view reset callback.
 */
class PatternLockHandler extends Handler {
    final PatternLockView lockView;

    PatternLockHandler(PatternLockView view) {
        super();
        lockView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        lockView.resetInitialized();
    }
}
