/*
 * Click handler that saves the image on the activity's current pager page. It looks up that page's
 * URL in the Universal Image Loader disk cache. A cached file is copied with FileUtils.copyFile,
 * and a toast reports whether the copy worked. Without a cached file, the work goes to
 * activity.downloadWallpaper under the DOWNLOAD_IMAGE action.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.ImageInfo;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.FileUtils;

import java.io.File;

class DownloadClickListener implements View.OnClickListener {
    final WallpaperImageShowActivity activity;

    DownloadClickListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onClick(View view) {
        File cachedFile = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(((ImageInfo) activity.imageInfos.get(activity.imagePager.getCurrentItem())).getUrl());
        // A null result means the URL has no cache entry; the exists check also catches an entry
        // whose file is gone.
        if (cachedFile == null || !cachedFile.exists()) {
            activity.downloadWallpaper(((ImageInfo) activity.imageInfos.get(activity.imagePager.getCurrentItem())).getUrl(), "DOWNLOAD_IMAGE");
        } else if (FileUtils.copyFile(cachedFile)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.save_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.save_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
