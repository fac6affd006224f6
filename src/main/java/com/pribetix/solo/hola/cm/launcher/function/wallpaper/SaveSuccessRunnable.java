/*
 * UI-thread follow-up to SaveBitmapTask that shows the save-success toast when the saved file is
 * non-null; a null file produces no message at all.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;

import java.io.File;

class SaveSuccessRunnable implements Runnable {
    final SaveBitmapTask task;
    final File file;

    SaveSuccessRunnable(SaveBitmapTask saveBitmapTask, File file) {
        task = saveBitmapTask;
        this.file = file;
    }

    @Override
    public void run() {
        if (file != null) {
            Toast.makeText(task.listener.activity, task.listener.activity.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        }
    }
}
