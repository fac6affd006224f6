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

    /**
     * Parses the result and, if it parses, updates shared weather state, saves the location and
     * schedules a broadcast.
     */
    @Override
    public void onWeatherLoaded(JSONObject json) {
        final WeatherInfo info = WeatherParser.parse(json);

        // A null parse changes nothing and sends no broadcast.
        if (info != null) {
            WeatherState.info = info;

            weatherListener.launcher.prefs.edit()
                    .putString("location", info.locationName)
                    .apply();

            WeatherState.id = info.id;
            // Temperatures are cut to whole numbers, not rounded: 21.9 becomes "21" and -3.7
            // becomes "-3".
            WeatherState.temperature = "" + (int) info.temperature;
            WeatherState.condition = info.condition;
            WeatherState.highTemp = "" + (int) info.highTemp;
            WeatherState.lowTemp = "" + (int) info.lowTemp;

            // The broadcast is posted 100 ms later on the launcher handler, after all WeatherState
            // fields are set.
            weatherListener.launcher.handler.postDelayed(new WeatherBroadcastTask(this), 100);
        }
    }

    @Override
    public void onError(String message) {
        // Do nothing.
    }
}
