/*
 * Finds the tab strip and the pager in onCreate and asks WallpaperManager2 to load the categories,
 * passing this activity. setCategories then builds one page per category and the matching tab
 * titles in the same order.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperCategory;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.views.OnTabChangeListener;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.views.TabNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper categories as tabs over a pager with one grid page per category. The tabs and the
 * pager follow each other.
 */
public class WallpaperActivity extends FragmentActivity implements OnTabChangeListener, ViewPager.OnPageChangeListener {
    TabNavigation tabNavigation;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        tabNavigation = (TabNavigation) findViewById(R.id.wallpaper_tab_navigation);
        viewPager = (ViewPager) findViewById(R.id.wallpaper_view_pager);
        // Nothing is shown until setCategories runs; the pager has no adapter before then.
        WallpaperManager2.getInstance().loadCategories(this);
    }

    /**
     * Items must be WallpaperCategory objects. Titles are taken in list order, so tab i and page i
     * refer to the same category; for example, categories A, B and C give tabs 0 to 2 and pages 0
     * to 2 in that order.
     */
    void setCategories(List items) {
        List titles = new ArrayList();
        for (Object item : items) {
            titles.add(((WallpaperCategory) item).name);
        }
        viewPager.setAdapter(new WallpaperPagerAdapter(this, getSupportFragmentManager(), items, titles));
        viewPager.setOnPageChangeListener(this);
        tabNavigation.setTabs(titles);
        tabNavigation.setOnTabChangeListener(this);
    }

    @Override
    public void onTabChanged(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageSelected(int position) {
        tabNavigation.setCurrentItem(position);
    }

    /**
     * Required by the interface; scrolling and scroll-state changes need no action here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
