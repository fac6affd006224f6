/*
 * Image-loading callback that, once a load succeeds, switches the held UrlTouchImageView's inner
 * image to center-crop scaling, and ignores start and failure events.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ScaleImageLoadListener extends SimpleImageLoadingListener {

    final UrlTouchImageView imageView;

    ScaleImageLoadListener(UrlTouchImageView imageView) {
        this.imageView = imageView;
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
        // The scale type changes only on success, so a failed load leaves the image with whatever
        // scale type it had before.
        imageView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
