/*
 * Serializable wallpaper record filled from a JSON object, reading the keys isChina, title, desc,
 * thumb_url and pic_url, with false or empty-string defaults through JsonUtils.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import java.io.Serializable;

import org.json.JSONObject;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.JsonUtils;

public class WallpaperModel extends BaseModel implements Serializable {
    public boolean isChina;
    public String title;
    public String desc;
    public String thumbUrl;
    public String picUrl;

    public WallpaperModel() {
        super();
    }

    /**
     * A null object leaves every field at its Java default (false or null), whereas missing keys
     * in a present object give empty strings.
     */
    public WallpaperModel(JSONObject jsonInfo) {
        if (null != jsonInfo) {
            isChina = JsonUtils.optBoolean(jsonInfo, "isChina", false);
            title = JsonUtils.optString(jsonInfo, "title", "");
            desc = JsonUtils.optString(jsonInfo, "desc", "");
            thumbUrl = JsonUtils.optString(jsonInfo, "thumb_url", "");
            picUrl = JsonUtils.optString(jsonInfo, "pic_url", "");
        }
    }

    /**
     * Returns null for null input instead of an empty model.
     */
    public static WallpaperModel fromJson(JSONObject json) {
        if (null == json) {
            return null;
        }
        return new WallpaperModel(json);
    }

}
