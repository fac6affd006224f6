/*
 * Feeds the wallpaper grid: each cell shows one WallpaperModel from the list given at
 * construction, in a WallpaperItemView.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperModel;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.views.WallpaperItemView;

import java.util.ArrayList;

class WallpaperAdapter extends BaseAdapter {
    private Context context;
    private ArrayList wallpapers;

    WallpaperAdapter(WallpaperPageFragment fragment, Context context, ArrayList wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is and only given the new model; the cast assumes every
        // view in this grid is a WallpaperItemView.
        WallpaperItemView view = convertView != null ? (WallpaperItemView) convertView : new WallpaperItemView(context);
        view.setModel((WallpaperModel) wallpapers.get(position));
        return view;
    }
}
