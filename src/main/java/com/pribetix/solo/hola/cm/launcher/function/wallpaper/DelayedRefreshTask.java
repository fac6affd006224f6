/*
 * Starts a reload through the fragment's loader with a page size of thirty and the fragment's
 * stored timestamp, and reports to a new PageLoadListener.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

/**
 * Reloads the first page of the fragment's category.
 */
class DelayedRefreshTask implements Runnable {
    final WallpaperPageFragment fragment;

    DelayedRefreshTask(WallpaperPageFragment wallpaperPageFragment) {
        fragment = wallpaperPageFragment;
    }

    @Override
    public void run() {
        fragment.pageNo = 0;
        fragment.getLoader().loadWallpaperPage(fragment.categoryId, fragment.pageNo, 30, fragment.timestamp, new PageLoadListener(fragment));
    }
}
