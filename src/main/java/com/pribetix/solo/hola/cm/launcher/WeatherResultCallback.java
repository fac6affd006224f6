/*
 * Receives weather results and copies a parsed result into the shared static WeatherState fields.
 * It then saves the location to the launcher's weather preferences and broadcasts an update so
 * other components read the new state.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.Intent;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherApiCallback;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherInfo;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherParser;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import org.json.JSONObject;

class WeatherResultCallback implements WeatherApiCallback {
    final WeatherFetchRunnable fetchTask;

    WeatherResultCallback(WeatherFetchRunnable paramWeatherFetchRunnable) {
        fetchTask = paramWeatherFetchRunnable;
    }

    /**
     * Errors are ignored and WeatherState keeps its earlier values. A later WeatherFetchRunnable
     * run can still fetch, because weatherInfo stays null.
     */
    public void onError(String paramString) {
    }

    public void onSuccess(JSONObject paramJSONObject) {
        WeatherInfo weatherInfo = WeatherParser.parse(paramJSONObject);
        // A null parse result leaves all state unchanged and sends no broadcast.
        if (weatherInfo != null) {
            WeatherState.weatherInfo = weatherInfo;
            WeatherState.weatherCode = weatherInfo.weatherCode;
            // The parser has rounded, so 21.7 becomes "22" and -3.6 becomes "-4".
            WeatherState.temperature = String.valueOf((int) weatherInfo.temperature);
            WeatherState.cityName = weatherInfo.cityName;
            // The maximum and minimum are converted to strings with the same int cast as the
            // current temperature.
            WeatherState.tempMax = String.valueOf((int) weatherInfo.tempMax);
            WeatherState.tempMin = String.valueOf((int) weatherInfo.tempMin);
            // The location is stored before the broadcast, so receivers can already read it from
            // the preferences.
            fetchTask.launcher.weatherPrefs.edit().putString("location", weatherInfo.location).apply();
            // We have weather available, notify the receivers.
            Intent intent = new Intent();
            intent.setAction("com.pribetix.solo.hola.cm.update.weather");
            fetchTask.launcher.sendBroadcast(intent);
        }
    }
}
