/*
 * Builds the viewer intent from the fragment's activity, with the cached list and the tapped
 * position as extras.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the full-screen viewer on the tapped wallpaper of the fragment's list.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final WallpaperPageFragment fragment;

    ItemClickListener(WallpaperPageFragment wallpaperPageFragment) {
        fragment = wallpaperPageFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, WallpaperImageShowActivity.class);
        // The key names match what WallpaperImageShowActivity reads; the list travels as a
        // Serializable, so its elements must be serializable too.
        intent.putExtra("wallpapers", fragment.getCachedWallpapers());
        intent.putExtra("position", position);
        fragment.activity.startActivity(intent);
    }
}
