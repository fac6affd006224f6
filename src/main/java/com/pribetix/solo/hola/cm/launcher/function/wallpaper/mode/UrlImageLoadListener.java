/*
 * Image-loading callback that chains a second load. When the first image finishes, it center-crops
 * and shows the held UrlTouchImageView's inner image, then asks that view to load the stored url
 * with the stored options. Start and failure events are ignored, so a failed first load never
 * triggers the second.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class UrlImageLoadListener extends SimpleImageLoadingListener {

    final UrlTouchImageView imageView;
    final String url;
    final DisplayImageOptions options;

    UrlImageLoadListener(UrlTouchImageView imageView, String url,
                                 DisplayImageOptions options) {
        this.imageView = imageView;
        this.url = url;
        this.options = options;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.image.setVisibility(View.VISIBLE);
        // The url and options come from the constructor, not from imageUri, so this follow-up load
        // can target a different address than the one that just completed.
        imageView.loadImage(url, options);
    }
}
