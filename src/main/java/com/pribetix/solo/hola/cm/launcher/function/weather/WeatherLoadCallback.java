/*
 * Handles the weather reply for the city found by IP lookup. A non-null reply that parses to a
 * non-null WeatherInfo is drawn on the UI thread, saved as "location" in preferences, copied into
 * WeatherState and announced by a broadcast. Errors, null replies and failed parses leave
 * everything as it was.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Intent;

import org.json.JSONObject;

class WeatherLoadCallback implements WeatherApiCallback {
    final ActivityLocationCallback activityCallback;

    WeatherLoadCallback(ActivityLocationCallback activityLocationCallback) {
        this.activityCallback = activityLocationCallback;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            WeatherInfo weatherInfo = WeatherParser.parse(jsonObject);
            if (weatherInfo != null) {
                // Only the drawing is posted to the UI thread. The remaining steps run on the
                // thread that delivered the reply, possibly before the UI update runs.
                this.activityCallback.activity.runOnUiThread(new WeatherUiUpdater(this,  weatherInfo));
                this.activityCallback.activity.prefs.edit().putString("location", weatherInfo.location).apply();
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo = weatherInfo;
                Intent intent = new Intent();
                intent.setAction("com.pribetix.solo.hola.cm.update.weather");
                // These fields are filled before sendBroadcast so that receivers see this reply's
                // values.
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherCode = weatherInfo.weatherCode;
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.temperature = (int) weatherInfo.temperature + "";
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.cityName = weatherInfo.cityName;
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMax = (int) weatherInfo.tempMax + "";
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMin = (int) weatherInfo.tempMin + "";
                this.activityCallback.activity.sendBroadcast(intent);
            }
        }
    }
}
