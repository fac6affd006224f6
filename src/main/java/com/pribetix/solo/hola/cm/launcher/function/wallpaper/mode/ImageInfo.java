package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

/**
 * One page of the full-screen viewer: the thumbnail shown first and the full picture.
 */
public class ImageInfo extends BaseModel {
    private String thumbUrl;
    private String url;

    /**
     * Both URLs are kept as given; neither is checked.
     */
    public ImageInfo(String thumbUrl, String url) {
        this.thumbUrl = thumbUrl;
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }
}
