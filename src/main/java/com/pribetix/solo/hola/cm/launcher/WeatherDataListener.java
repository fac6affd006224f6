/*
 * Weather callback that parses the JSON reply into WeatherState's static fields and saves the
 * location in the weather preferences. It then posts a broadcast 100 ms later. A null parse result
 * or any error leaves all of this unchanged.
 */
package com.pribetix.solo.hola.cm.launcher;

import org.json.JSONObject;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherApiCallback;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherInfo;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherParser;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

/**
 * Receives weather data and broadcasts it to everyone else.
 */
class WeatherDataListener implements WeatherApiCallback {
    final WeatherLoadListener weatherListener;

    WeatherDataListener(WeatherLoadListener listener) {
        weatherListener = listener;
    }

    @Override
    public void onSuccess(JSONObject json) {
        final WeatherInfo info = WeatherParser.parse(json);

        if (info != null) {
            WeatherState.weatherInfo = info;

            weatherListener.launcher.weatherPrefs.edit()
                    .putString("location", info.location)
                    .apply();

            WeatherState.weatherCode = info.weatherCode;
            // The parser has rounded the temperatures: 21.9 becomes "22" and -3.7 becomes "-4".
            WeatherState.temperature = "" + (int) info.temperature;
            WeatherState.cityName = info.cityName;
            // The (int) cast drops any fraction toward zero: 30.6 gives "30" and -1.4 gives "-1".
            WeatherState.tempMax = "" + (int) info.tempMax;
            WeatherState.tempMin = "" + (int) info.tempMin;

            // The delayed post on the launcher handler runs the broadcast on that handler's
            // thread, after every WeatherState field is set.
            weatherListener.launcher.handler.postDelayed(new WeatherBroadcastTask(this), 100);
        }
    }

    /**
     * Errors are ignored, so WeatherState keeps the values from the last success.
     */
    @Override
    public void onError(String message) {
        // Do nothing.
    }
}
