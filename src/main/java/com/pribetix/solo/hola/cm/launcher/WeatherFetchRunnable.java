/*
 * Requests weather for the fixed city string in the call, only when no result is cached yet.
 */
package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherManager;
import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

class WeatherFetchRunnable implements Runnable {
    final Launcher launcher;

    WeatherFetchRunnable(Launcher paramLauncher) {
        launcher = paramLauncher;
    }

    public void run() {
        // Fetches only when WeatherState holds no weather and a network is available; otherwise it
        // returns without making a request.
        if ((WeatherState.weatherInfo == null) && (NetworkUtils.isNetworkAvailable(launcher))) {
            WeatherManager.getInstance().fetchByCity("NewYork", new WeatherResultCallback(this));
        }
    }
}
