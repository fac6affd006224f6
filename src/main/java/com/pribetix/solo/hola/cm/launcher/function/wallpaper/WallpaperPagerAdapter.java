/*
 * Fragment pager adapter that creates one WallpaperPageFragment per WallpaperCategory, with page
 * titles taken from a parallel list.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.support.v4.app.Fragment;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperCategory;

import java.util.List;

class WallpaperPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final WallpaperActivity activity;
    private List items;
    private List titles;

    public WallpaperPagerAdapter(WallpaperActivity activity, android.support.v4.app.FragmentManager fm, List items, List titles) {
        super(fm);
        this.activity = activity;
        this.items = items;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int index) {
        // Index wraps by the item count: with 4 categories, index 6 maps to category 2.
        return WallpaperPageFragment.newInstance(((WallpaperCategory) this.items.get(index % this.items.size())).categoryId);
    }

    @Override
    public int getCount() {
        // The page count follows the titles list, and is zero when it is null.
        return this.titles != null ? this.titles.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Wraps by the item count, like getItem, so each title matches its category's position.
        return (CharSequence) this.titles.get(position % this.items.size());
    }
}
