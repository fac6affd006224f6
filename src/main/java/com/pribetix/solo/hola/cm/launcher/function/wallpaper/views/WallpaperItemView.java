/*
 * Wallpaper grid cell that inflates a layout holding a thumbnail and a second image view, and
 * shows a WallpaperModel's thumbnail through Universal Image Loader. setModel stores the model and
 * starts the load. The url last requested is kept as a tag on the thumbnail view, so repeated
 * calls with the same url skip reloading.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperModel;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WallpaperItemView extends RelativeLayout {
    private Context context;
    private ImageView thumbView;
    private WallpaperModel model;
    private ImageView useView;


    public WallpaperItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public WallpaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WallpaperItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_wallpaper_item, this, true);
        thumbView = (ImageView) findViewById(R.id.img_thumb);
        useView = (ImageView) findViewById(R.id.img_use);
    }

    private static void loadThumb(ImageView view, WallpaperModel data) {
        if (view != null && data != null) {
            String url = data.thumbUrl;
            // The tag holds the url last sent to the loader for this view, so binding the same
            // model again does not restart the load.
            Object loadedUrl = view.getTag(R.id.image_loader_url);
            // equals is called on the stored tag, so a null thumbUrl still counts as a change when
            // the tag holds a url.
            if (loadedUrl == null || (loadedUrl != null && !loadedUrl.equals(url))) {
                view.setTag(R.id.image_loader_url, url);
                // Passing the view itself lets the loader place the image straight into it; the
                // last two arguments leave the listener and progress listener unset.
                ImageLoader.getInstance().displayImage(url, view, ImageOptions.createLoadingOptions(), null, null);
            }
        } else {
            view.setImageBitmap(null);
        }
    }

    public WallpaperModel getModel() {
        return model;
    }

    /**
     * A null model is stored but leaves the thumbnail showing what it showed before.
     */
    public void setModel(WallpaperModel model) {
        this.model = model;
        if (this.model != null) {
            this.loadThumb(this.thumbView, this.model);
        }
    }
}
