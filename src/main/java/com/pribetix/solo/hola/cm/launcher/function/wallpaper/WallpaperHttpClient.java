/*
 * One AsyncHttpClient, created when the class loads and shared by every caller of getClient.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import com.loopj.android.http.AsyncHttpClient;

public class WallpaperHttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static AsyncHttpClient getClient() {
        return client;
    }
}
