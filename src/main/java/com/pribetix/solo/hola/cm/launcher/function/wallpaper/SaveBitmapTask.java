/*
 * Background job started by ImageLoadingListener for DOWNLOAD_IMAGE. It writes the bitmap to a
 * file with FileUtils.saveBitmap and requests a media scan of a saved file. It then posts
 * SaveSuccessRunnable to the UI thread.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.graphics.Bitmap;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.FileUtils;

import java.io.File;

class SaveBitmapTask implements Runnable {
    final Bitmap bitmap;
    final ImageLoadingListener listener;

    SaveBitmapTask(ImageLoadingListener imageLoadingListener, Bitmap bitmap) {
        listener = imageLoadingListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File savedFile = FileUtils.saveBitmap(bitmap);
        if (savedFile != null) {
            FileUtils.scanMedia(savedFile.getAbsolutePath(), listener.activity);
        }
        // Posted whether or not saving worked; the runnable itself checks the file for null.
        listener.activity.runOnUiThread(new SaveSuccessRunnable(this, savedFile));
    }
}
