/*
 * Posted to the UI thread by WeatherLoadCallback. Its run hands the IP-located city's weather to
 * showWeather, on the activity reached through that callback.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

class WeatherUiUpdater implements Runnable {
    final WeatherLoadCallback parent;
    final WeatherInfo weatherData;

    WeatherUiUpdater(WeatherLoadCallback weatherLoadCallback, WeatherInfo weatherData) {
        this.parent = weatherLoadCallback;
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        this.parent.activityCallback.activity.showWeather(this.weatherData);
    }
}
