/*
 * Pager listener that acts only on page selection, updating the page counter text and the arrow
 * buttons; scroll callbacks are ignored.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WallpaperImageShowActivity activity;

    PageChangeListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    // Scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Page scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Page selected
    @Override
    public void onPageSelected(int position) {
        if (activity.wallpaperItems != null) {
            // Shows a one-based position over the item count, so position 0 of 12 items displays
            // 1/12.
            activity.pageNumberView.setText((position + 1) + "/" + activity.wallpaperItems.size());
        }
        // Runs even when wallpaperItems is null, so the arrows still follow the pager.
        activity.updateArrows(position);
    }
}
