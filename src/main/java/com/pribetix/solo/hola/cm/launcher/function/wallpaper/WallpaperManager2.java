/*
 * Fetches the wallpaper catalogue over HTTP through WallpaperHttpClient and parses the JSON
 * replies. loadCategories builds the category list and hands it straight to the activity.
 * loadWallpaperPage requests one page of a category and caches the parsed models per category id.
 * The cache is written only in the page callback and read through getWallpapersByCategory, so a
 * caller should read it after its listener's onPageLoaded. getInstance hands out one shared
 * instance.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperCategory;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode.WallpaperModel;
import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the wallpaper catalogue: the categories and the pages of each category, which it keeps per
 * category id.
 */
public class WallpaperManager2 {
    private static final String CATEGORY_URL = "http://wallpaper.example.com/wallpaper/categories";
    private static final String PAGE_URL = "http://wallpaper.example.com/wallpaper/wallpapers";
    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot each create an
     * instance.
     */
    private static WallpaperManager2 instance;
    /**
     * Maps a category id to its wallpapers in load order; a category with no successful page maps
     * to null.
     */
    private final HashMap<Integer, ArrayList> wallpapers = new HashMap<Integer, ArrayList>();

    public static synchronized WallpaperManager2 getInstance() {
        if (instance == null) {
            instance = new WallpaperManager2();
        }
        return instance;
    }

    void loadCategories(final WallpaperActivity activity) {
        // No failure handler is overridden here, so on a failed request the activity never
        // receives setCategories.
        WallpaperHttpClient.getClient().get(NetworkUtils.serverUrl(CATEGORY_URL), null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ArrayList categories = new ArrayList();
                JSONArray array = response.optJSONArray("categories");
                // A reply without a categories array gives an empty list, and the activity still
                // gets setCategories with it.
                for (int i = 0; array != null && i < array.length(); i++) {
                    categories.add(new WallpaperCategory(array.optJSONObject(i)));
                }
                activity.setCategories(categories);
            }
        });
    }

    /**
     * Page 0 replaces the category's list, later pages are appended to it.
     */
    void loadWallpaperPage(final int categoryId, final int pageNo, int pageSize, long timestamp, final PageLoadListener listener) {
        RequestParams params = new RequestParams();
        params.put("category", categoryId);
        params.put("page", pageNo);
        params.put("size", pageSize);
        // The listener gets the reply's timestamp in onPageLoaded, so the caller has a value to
        // send with its next request.
        params.put("timestamp", timestamp);
        WallpaperHttpClient.getClient().get(NetworkUtils.serverUrl(PAGE_URL), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Example: page 0 of category 3 always starts a new list and drops earlier pages;
                // page 2 appends to the list built by pages 0 and 1, or starts one if the category
                // has none yet.
                ArrayList list = pageNo == 0 || wallpapers.get(categoryId) == null ? new ArrayList() : wallpapers.get(categoryId);
                JSONArray array = response.optJSONArray("wallpapers");
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(WallpaperModel.fromJson(array.optJSONObject(i)));
                }
                // The put is needed for a new list and harmless for a reused one; a new page-0
                // list becomes visible only after all its items are parsed.
                wallpapers.put(categoryId, list);
                // optLong gives 0 when the reply has no timestamp.
                listener.onPageLoaded(response.optLong("timestamp"));
            }

            // A failure with a JSON body and one with a text body both report onPageFailed, and
            // the cached list stays as it was.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                listener.onPageFailed();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listener.onPageFailed();
            }
        });
    }

    /**
     * Null for a category whose pages never loaded.
     */
    ArrayList getWallpapersByCategory(int categoryId) {
        return wallpapers.get(categoryId);
    }
}
