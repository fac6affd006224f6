/*
 * Handles the weather reply for the fallback city used when IP lookup fails. A non-null reply is
 * parsed, drawn on the UI thread, saved as "location" in preferences, mirrored into WeatherState
 * and announced by a broadcast. A null reply or an error changes nothing.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Intent;

import org.json.JSONObject;

class DefaultLocationCallback implements WeatherApiCallback {
    final ActivityLocationCallback activityCallback;

    DefaultLocationCallback(ActivityLocationCallback activityLocationCallback) {
        this.activityCallback = activityLocationCallback;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            WeatherInfo weatherData = WeatherParser.parse(jsonObject);
            // Only the view update is posted to the UI thread. The preference write, the shared
            // state and the broadcast below run on the thread that delivered the reply.
            this.activityCallback.activity.runOnUiThread(new DefaultLocationUpdater(this,   weatherData));
            this.activityCallback.activity.prefs.edit().putString("location", weatherData.location).apply();
            com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo = weatherData;
            Intent intent = new Intent();
            intent.setAction("com.pribetix.solo.hola.cm.update.weather");
            com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherCode = weatherData.weatherCode;
            // The integer casts drop the fraction before the values become strings; for example,
            // 7.9 gives "7".
            com.pribetix.solo.hola.cm.launcher.utils.WeatherState.temperature = (int) weatherData.temperature + "";
            com.pribetix.solo.hola.cm.launcher.utils.WeatherState.cityName = weatherData.cityName;
            com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMax = (int) weatherData.tempMax + "";
            com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMin = (int) weatherData.tempMin + "";
            this.activityCallback.activity.sendBroadcast(intent);
        }
    }
}
