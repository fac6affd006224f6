/*
 * Holds one TouchImageView that fills the layout and loads pictures into it with Universal Image
 * Loader. setUrl shows the thumbnail with the loading options and passes the full url and the
 * basic options to a UrlImageLoadListener. loadImage displays a url with a ScaleImageLoadListener
 * on this view.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import android.content.Context;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.ImageOptions;

/**
 * Shows the thumbnail first and then the full picture in a touch image view.
 */
public class UrlTouchImageView extends RelativeLayout {
    TouchImageView image;

    public UrlTouchImageView(Context context) {
        super(context);
        image = new TouchImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String thumbUrl, String url) {
        // The full url is not requested here; it is carried in the listener together with the
        // options for it.
        ImageLoader.getInstance().displayImage(thumbUrl, image, ImageOptions.createLoadingOptions(), new UrlImageLoadListener(this, url, ImageOptions.createBasicOptions()));
    }

    public void loadImage(String url, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, image, options, new ScaleImageLoadListener(this));
    }

    /**
     * Set on the inner image, because that view receives the touches.
     */
    public void setOnImageTapListener(OnImageTapListener tapListener) {
        image.setOnImageTapListener(tapListener);
    }
}
