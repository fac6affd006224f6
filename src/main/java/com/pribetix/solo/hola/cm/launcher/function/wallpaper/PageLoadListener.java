/*
 * Stores the returned timestamp on the fragment, then rebuilds the grid from the cached
 * wallpapers.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

/**
 * Fills the fragment's grid from the loaded page and ends a running pull-to-refresh.
 */
class PageLoadListener {
    final WallpaperPageFragment fragment;

    PageLoadListener(WallpaperPageFragment wallpaperPageFragment) {
        fragment = wallpaperPageFragment;
    }

    void onPageLoaded(long timestamp) {
        fragment.timestamp = timestamp;
        fragment.frameLayout.refreshComplete();
        // With a null activity, only the timestamp and the refresh state are updated.
        if (fragment.activity != null) {
            // A fresh adapter over the whole cached list replaces the old one on every load.
            fragment.adapter = new WallpaperAdapter(fragment, fragment.activity, fragment.getCachedWallpapers());
            fragment.gridView.setAdapter(fragment.adapter);
            fragment.gridView.setOnItemClickListener(new ItemClickListener(fragment));
        }
    }

    void onPageFailed() {
        fragment.frameLayout.refreshComplete();
    }
}
