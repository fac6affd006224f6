package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.app.Instrumentation;
import android.util.Log;

class KeyEventThread extends Thread {
    final ExitClickListener listener;

    KeyEventThread(ExitClickListener exitImageListener) {
        listener = exitImageListener;
    }

    @Override
    public void run() {
        try {
            // Simulates a press of the BACK key
            new Instrumentation().sendKeyDownUpSync(4);
        } catch (Exception e) {
            Log.e("Excep sendPointerSync", e.toString());
        }
    }
}
