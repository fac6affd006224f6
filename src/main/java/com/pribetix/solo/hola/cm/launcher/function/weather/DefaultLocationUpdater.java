/*
 * Posted to the UI thread by DefaultLocationCallback. Its run passes the fallback city's weather
 * to the activity's showWeather, reaching the activity through that callback.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

class DefaultLocationUpdater implements Runnable {
    final DefaultLocationCallback parent;
    final WeatherInfo weatherData;

    DefaultLocationUpdater(DefaultLocationCallback defaultLocationCallback, WeatherInfo weatherData) {
        this.parent = defaultLocationCallback;
        this.weatherData = weatherData;
    }

    @Override
    public void run() {
        this.parent.activityCallback.activity.showWeather(this.weatherData);
    }
}
