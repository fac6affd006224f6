/*
 * Handles the weather reply for a city picked from the search results. The parsed WeatherInfo is
 * drawn on the UI thread, its location is saved under "location" in the activity's preferences, it
 * is copied into WeatherState's shared fields, and a broadcast announces it. Errors are ignored.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Intent;

import org.json.JSONObject;

class CitySelectCallback implements WeatherApiCallback {
    final CityItemClickListener parent;

    CitySelectCallback(CityItemClickListener cityItemClickListener) {
        this.parent = cityItemClickListener;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        WeatherInfo weatherInfo = WeatherParser.parse(jsonObject);
        this.parent.activity.runOnUiThread(new CitySelectUpdater(this, weatherInfo));
        this.parent.activity.prefs.edit().putString("location", weatherInfo.location).apply();
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo = weatherInfo;
        Intent intent = new Intent();
        intent.setAction("com.pribetix.solo.hola.cm.update.weather");
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherCode = weatherInfo.weatherCode;
        // The casts truncate toward zero before the values become text, so 21.8 is stored as "21"
        // and -3.6 as "-3".
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.temperature = (int) weatherInfo.temperature + "";
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.cityName = weatherInfo.cityName;
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMax = (int) weatherInfo.tempMax + "";
        com.pribetix.solo.hola.cm.launcher.utils.WeatherState.tempMin = (int) weatherInfo.tempMin + "";
        // The broadcast goes out only after every WeatherState field is set, so receivers read the
        // new values.
        this.parent.activity.sendBroadcast(intent);
    }
}
