/*
 * Runnable that sets an image file as the system wallpaper and reports back on the activity's UI
 * thread. It decodes the file with BitmapUtils, sampled for the screen size, and passes the bitmap
 * to WallpaperManager.setBitmap. It posts WallpaperSuccessRunnable on success, or
 * WallpaperFailureRunnable when decoding returns null or setBitmap throws IOException.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.BitmapUtils;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

import java.io.File;
import java.io.IOException;

class SetWallpaperTask implements Runnable {
    final WallpaperImageShowActivity activity;
    final File file;

    SetWallpaperTask(WallpaperImageShowActivity wallpaperImageShowActivity, File file) {
        activity = wallpaperImageShowActivity;
        this.file = file;
    }

    @Override
    public void run() {
        // Screen width and height in pixels are the size requested for the sampled decode.
        int width = DisplayUtils.getScreenWidth(activity);
        int height = DisplayUtils.getScreenHeight(activity);
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file.getAbsolutePath(), width, height);
        // A failed decode posts the failure runnable, which hides the progress UI.
        if (bitmap != null) {
            WallpaperManager wm = WallpaperManager.getInstance(activity);
            try {
                wm.setBitmap(bitmap);
                activity.runOnUiThread(new WallpaperSuccessRunnable(this));
            } catch (IOException e) {
                // The trace is only printed; the user learns of the failure through the posted
                // runnable.
                e.printStackTrace();
                activity.runOnUiThread(new WallpaperFailureRunnable(this));
            }
        } else {
            activity.runOnUiThread(new WallpaperFailureRunnable(this));
        }
    }
}
