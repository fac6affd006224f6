/*
 * Touch listener that gives virtual-key haptic feedback when a finger first goes down on the view
 * and never consumes the event.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class TouchFeedbackListener implements View.OnTouchListener {
    final Launcher launcher;

    TouchFeedbackListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index bits, so ACTION_DOWN matches however the action is
        // encoded.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
        }
        // Returning false lets the view's own touch and click handling still run.
        return false;
    }
}
