/*
 * Builds each page on demand from the activity's imageInfos list, gives the view the thumbnail and
 * full URL, and removes the page when the pager lets it go.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.ImageInfo;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.UrlTouchImageView;

/**
 * One touch image page per ImageInfo of the viewer; a tap on the image toggles the bars.
 */
class ImagePagerAdapter extends PagerAdapter {
    final WallpaperImageShowActivity activity;

    ImagePagerAdapter(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public int getCount() {
        // The count is read live from the activity's list, so the list must not change without
        // notifying the pager.
        return activity.imageInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page object, so a match is a matter of
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageInfo info = (ImageInfo) activity.imageInfos.get(position);
        UrlTouchImageView view = new UrlTouchImageView(activity);
        view.setUrl(info.getThumbUrl(), info.getUrl());
        view.setOnImageTapListener(new ToggleUiListener(activity));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
