/*
 * Feeds a fixed list of prebuilt page views to a ViewPager for the app-selection screen and keeps
 * the pager's indicator dots in step with the shown page. Pages are added to and removed from the
 * container directly, and each page view serves as its own key.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pribetix.solo.hola.cm.launcher.R;

import java.util.List;

/**
 * Adapter for new app selection view pager.
 */
public class ViewPagerAdapter extends PagerAdapter {
    final PagerViewSelectApp pager;
    private List pages;

    public ViewPagerAdapter(PagerViewSelectApp selectApp, List pageViews) {
        super();
        pager = selectApp;
        pages = pageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Every dot is reset on each call: the one at position gets the current image and the rest
        // the default. For example, position 2 lights only dot index 2, and if there are fewer
        // dots than pages, later pages light none.
        for (int i = 0; i < this.pager.indicators.size(); i = i + 1) {
            if (i == position) {
                ((View) this.pager.indicators.get(i)).setBackgroundResource(R.drawable.ic_pageindicator_current);
                continue;
            }
            ((View) this.pager.indicators.get(i)).setBackgroundResource(R.drawable.ic_pageindicator_default);
        }
        super.setPrimaryItem(container, position, object);
    }
}
