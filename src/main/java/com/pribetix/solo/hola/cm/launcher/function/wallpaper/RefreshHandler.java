/*
 * Connects the pull-to-refresh frame to the fragment: the library asks whether a pull may start,
 * and a started pull calls the fragment's refresh.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh is allowed only while the grid is scrolled to its top.
 */
class RefreshHandler implements PtrHandler {
    final WallpaperPageFragment fragment;

    RefreshHandler(WallpaperPageFragment wallpaperPageFragment) {
        fragment = wallpaperPageFragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The frame stays in its refreshing state until refreshComplete is called, which
        // PageLoadListener does on both success and failure.
        fragment.refresh();
    }
}
