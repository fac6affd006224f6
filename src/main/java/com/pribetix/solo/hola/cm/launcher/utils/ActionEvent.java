/*
 * Posts itself to a Handler tied to the Looper of the thread that creates it, and calls the
 * listener's onAction when the delay ends. The pending flag tracks whether a post is outstanding.
 */
package com.pribetix.solo.hola.cm.launcher.utils;

import android.os.Handler;

import com.pribetix.solo.hola.cm.launcher.control.FolderActionListener;

/**
 * One-shot alarm on the main thread: setting it again moves the time, cancelling drops it.
 */
public class ActionEvent implements Runnable {

    public void setOnAlarmListener(FolderActionListener listener) {
        this.listener = listener;
    }

    public void setAlarm(long delay) {
        // Removing first keeps at most one post, so setting the alarm again replaces the earlier
        // time.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delay);
        pending = true;
    }

    public void cancelAlarm() {
        handler.removeCallbacks(this);
        pending = false;
    }

    public boolean alarmPending() {
        return pending;
    }

    @Override
    public void run() {
        // Cleared before the listener runs, so a new alarm set inside onAction shows as pending.
        pending = false;
        if (listener != null) {
            listener.onAction(this);
        }
    }

    private final Handler handler = new Handler();
    private FolderActionListener listener;
    private boolean pending;
}
