/*
 * Click handler that sets the current pager image as wallpaper. A file already in the Universal
 * Image Loader disk cache goes straight to activity.setWallpaper. Otherwise a download is
 * requested under USE_IMAGE, and ImageLoadingListener handles that action by setting the wallpaper
 * from the cache.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.ImageInfo;

import java.io.File;

class UseImageClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    UseImageClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View view) {
        File cachedFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(((ImageInfo) activity.imageInfos.get(activity.imagePager.getCurrentItem())).getUrl());
        if (cachedFile == null || !cachedFile.exists()) {
            activity.downloadWallpaper(((ImageInfo) activity.imageInfos.get(activity.imagePager.getCurrentItem())).getUrl(), "USE_IMAGE");
            // Returns early so an uncached image is never passed to setWallpaper.
            return;
        }
        activity.setWallpaper(cachedFile);
    }
}
