package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Handles weather loaded for a chosen city. It has no null checks, and it updates WeatherState
 * before broadcasting.
 */
class CitySelectCallback implements WeatherApiCallback {
    final CityItemClickListener parent;

    CitySelectCallback(CityItemClickListener cityItemClickListener) {
        this.parent = cityItemClickListener;
    }

    @Override
    public void onError(String str) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        WeatherInfo loadData = WeatherParser.parse(jsonObject);
        this.parent.activity.runOnUiThread(new CitySelectUpdater(this, loadData));
        this.parent.activity.prefs.edit().putString("location", loadData.location).apply();
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo = loadData;
        Intent intent = new Intent();
        intent.setAction("com.pribetix.solo.hola.cm.update.weather");
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherCode = loadData.weatherCode;
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.temperature = (int) loadData.temperature + "";
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.cityName = loadData.cityName;
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMax = (int) loadData.tempMax + "";
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMin = (int) loadData.tempMin + "";
        this.parent.activity.sendBroadcast(intent);
    }
}
