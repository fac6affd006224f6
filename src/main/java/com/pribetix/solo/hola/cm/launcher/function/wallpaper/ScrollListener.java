/*
 * Grid scroll listener that controls WallpaperPageFragment's shadow view. It shows the shadow when
 * the first visible position passes the mark kept in lastFirstVisible, and hides it when scrolling
 * stops.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    final WallpaperPageFragment fragment;

    ScrollListener(WallpaperPageFragment wallpaperPageFragment) {
        fragment = wallpaperPageFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The shadow hides once scrolling stops.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.shadowView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a larger first position moves the mark: after reaching item 6, scrolling back to
        // item 3 changes nothing.
        if (firstVisibleItem > fragment.lastFirstVisible) {
            fragment.lastFirstVisible = firstVisibleItem;
            fragment.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
