/*
 * Pairs one callback with one GET request whose response handler passes the reply back to that
 * callback.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.WallpaperHttpClient;

public class WeatherRequest {
    WeatherApiCallback listener;

    public void setListener(WeatherApiCallback listener) {
        this.listener = listener;
    }

    public void send(String apiUrl) {
        // No request parameters are sent. The handler reads listener when the reply arrives, not
        // when the request is sent.
        WallpaperHttpClient.getClient().get(apiUrl, null, new WeatherResponseHandler(this));
    }
}
