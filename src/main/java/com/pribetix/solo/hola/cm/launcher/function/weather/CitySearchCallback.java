package com.pribetix.solo.hola.cm.launcher.function.weather;

import org.json.JSONObject;

/**
 * Moves search results and failures onto the UI thread, unless a later edit made this search stale.
 */
class CitySearchCallback implements WeatherApiCallback {
    final CitySearchWatcher watcher;

    CitySearchCallback(CitySearchWatcher citySearchWatcher) {
        this.watcher = citySearchWatcher;
    }

    @Override
    public void onError(String message) {
        if (this.watcher.latest == this) {
            this.watcher.activity.runOnUiThread(new SearchFailedUpdater(this));
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (this.watcher.latest == this) {
            this.watcher.activity.runOnUiThread(new SearchResultUpdater(this, jsonObject));
        }
    }
}
