/*
 * Thread that simulates a Back key by sending a synchronous key down and up through
 * Instrumentation. Its sync send methods cannot run on the main thread, so this runs separately.
 * Any exception is logged, and the thread then ends.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

class KeyEventThread extends Thread {
    final ExitClickListener listener;

    KeyEventThread(ExitClickListener exitClickListener) {
        listener = exitClickListener;
    }

    @Override
    public void run() {
        try {
            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (Exception e) {
            Log.e("Excep sendPointerSync", e.toString());
        }
    }
}
