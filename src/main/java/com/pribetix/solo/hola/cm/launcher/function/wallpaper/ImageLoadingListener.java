/*
 * Universal Image Loader callback that links a download to the activity's progress UI and to a
 * follow-up action. Progress shows when loading starts and is dismissed on failure, cancellation
 * and completion. On completion with a bitmap, USE_IMAGE sets the disk-cached file as wallpaper,
 * DOWNLOAD_IMAGE saves the bitmap on a new SaveBitmapTask thread, and MAKE_IMAGE takes no step.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;

import java.io.File;

class ImageLoadingListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final WallpaperImageShowActivity activity;
    /**
     * Matched against USE_IMAGE, DOWNLOAD_IMAGE and MAKE_IMAGE in onLoadingComplete; any other
     * value only dismisses progress.
     */
    final String action;
    final String imageUrl;

    ImageLoadingListener(WallpaperImageShowActivity wallpaperImageShowActivity, String action, String imageUrl) {
        activity = wallpaperImageShowActivity;
        this.action = action;
        this.imageUrl = imageUrl;
    }

    // Loading started
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.showProgress(activity.getResources().getString(R.string.download_please_later));
    }

    // Loading failed
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.dismissProgress();
    }

    // Loading complete
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            if (action.equals("USE_IMAGE")) {
                // The cache lookup uses the stored imageUrl, not the imageUri passed to the
                // callback.
                File cachedFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(imageUrl);
                if (cachedFile != null && cachedFile.exists()) {
                    activity.setWallpaper(cachedFile);
                }
            } else if (this.action.equals("DOWNLOAD_IMAGE")) {
                new Thread(new SaveBitmapTask(this, bitmap)).start();
            } else if (this.action.equals("MAKE_IMAGE")) {
            }
        }
        activity.dismissProgress();
    }

    // Loading cancelled
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.dismissProgress();
    }
}
