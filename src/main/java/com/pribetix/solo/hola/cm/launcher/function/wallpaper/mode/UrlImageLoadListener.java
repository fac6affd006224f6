package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.a.b_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e.c;

/**
 * Listener for a first image load; once that load succeeds it starts a second load of url with
 * options into the same view.
 */
class UrlImageLoadListener extends c {

    final UrlTouchImageView imageView;
    final String url;
    final d_2 options;

    UrlImageLoadListener(UrlTouchImageView imageView, String url,
                                 d_2 options) {
        this.imageView = imageView;
        this.url = url;
        this.options = options;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view,
                                b_2 failReason) {
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        imageView.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.image.setVisibility(View.VISIBLE);
        // Runs only after the first bitmap arrives, so url is never requested when the first load
        // fails.
        imageView.loadImage(url, options);
    }
}
