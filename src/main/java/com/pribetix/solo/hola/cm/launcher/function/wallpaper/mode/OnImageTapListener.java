package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

/**
 * Called when the image is tapped.
 */
public interface OnImageTapListener {
    /**
     * v is the tapped view, so one listener can serve several pages.
     */
    void onImageTap(TouchImageView v);
}
