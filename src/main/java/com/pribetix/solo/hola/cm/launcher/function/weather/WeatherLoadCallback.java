package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Handles weather loaded for the IP-resolved city. It runs off the UI thread, so drawing is posted
 * with runOnUiThread. The call ignores failures and null parse results.
 */
class WeatherLoadCallback implements WeatherApiCallback {
    final ActivityLocationCallback activityCallback;

    WeatherLoadCallback(ActivityLocationCallback activityLocationCallback) {
        this.activityCallback = activityLocationCallback;
    }

    @Override
    public void onError(String str) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            WeatherInfo loadData = WeatherParser.parse(jsonObject);
            if (loadData != null) {
                this.activityCallback.activity.runOnUiThread(new WeatherUiUpdater(this,  loadData));
                this.activityCallback.activity.prefs.edit().putString("location", loadData.location).apply();
                // WeatherState is set before the broadcast so that receivers see the new values.
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo = loadData;
                Intent intent = new Intent();
                intent.setAction("com.pribetix.solo.hola.cm.update.weather");
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherCode = loadData.weatherCode;
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.temperature = (int) loadData.temperature + "";
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.cityName = loadData.cityName;
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMax = (int) loadData.tempMax + "";
                com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMin = (int) loadData.tempMin + "";
                this.activityCallback.activity.sendBroadcast(intent);
            }
        }
    }
}
