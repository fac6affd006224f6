/*
 * Receives the IP lookup result for WeatherDetailActivity. A found city is fetched through the
 * activity's weather service. A failure falls back to a fixed city, but only while WeatherState
 * holds no weather.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

class ActivityLocationCallback implements LocationCallback {
    final WeatherDetailActivity activity;

    ActivityLocationCallback(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFound(String city) {
        this.activity.weatherService.fetchByCity(city, new WeatherLoadCallback(this));
    }

    @Override
    public void onLocationFailed() {
        if (com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo == null) {
            this.activity.weatherService.fetchByCity("NewYork", new DefaultLocationCallback(this));
        }
    }
}
