/*
 * Builds one category from a catalogue JSON object, with defaults for missing fields.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import org.json.JSONObject;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.util.JsonUtils;

/**
 * One catalogue category: its id and the tab title.
 */
public class WallpaperCategory extends BaseModel {
    public int categoryId;
    public String name;

    public WallpaperCategory(JSONObject jsonInfo) {
        // A missing categoryId gives 0 and a missing name gives an empty title.
        categoryId = JsonUtils.optInt(jsonInfo, "categoryId", 0);
        name = JsonUtils.optString(jsonInfo, "name", "");
    }
}
