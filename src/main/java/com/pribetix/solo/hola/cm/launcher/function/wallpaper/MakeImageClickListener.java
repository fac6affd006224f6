/*
 * Click handler for the MAKE_IMAGE action on the current pager image. It checks the Universal
 * Image Loader disk cache for that page's URL. When no cached file exists, it asks the activity to
 * download the image, tagged MAKE_IMAGE.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.ImageInfo;

import java.io.File;

class MakeImageClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    MakeImageClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View view) {
        File cachedFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(((ImageInfo) activity.imageInfos.get(activity.imagePager.getCurrentItem())).getUrl());
        if (cachedFile == null || !cachedFile.exists()) {
            activity.downloadWallpaper(((ImageInfo) activity.imageInfos.get(activity.imagePager.getCurrentItem())).getUrl(), "MAKE_IMAGE");
        }
    }
}
