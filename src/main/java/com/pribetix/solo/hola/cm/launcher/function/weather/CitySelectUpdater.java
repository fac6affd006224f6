/*
 * Runs on the UI thread and hands a city-selection result to the activity's showWeather; it holds
 * the callback only to reach that activity.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

class CitySelectUpdater implements Runnable {
    final CitySelectCallback parent;
    final WeatherInfo weatherData;

    CitySelectUpdater(CitySelectCallback citySelectCallback, WeatherInfo weatherData) {
        this.parent = citySelectCallback;
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        this.parent.parent.activity.showWeather(this.weatherData);
    }
}
