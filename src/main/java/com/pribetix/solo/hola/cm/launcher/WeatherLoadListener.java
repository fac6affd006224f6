package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.function.weather.LocationCallback;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherManager;

/**
 * Starts loading weather.
 */
class WeatherLoadListener implements LocationCallback {
    /**
     * Loads weather for the city the location lookup returns.
     */
    final Launcher launcher;

    WeatherLoadListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onLocationFound(String city) {
        WeatherManager.getInstance().fetchByCity(city, new WeatherDataListener(this));
    }

    @Override
    public void onLocationFailed() {
        // The fixed default city only when the lookup gave none, so it never replaces a located one.
        launcher.handler.post(new WeatherFetchRunnable(launcher));
    }
}
