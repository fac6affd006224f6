/*
 * Runnable that sends an intent with the action com.pribetix.solo.hola.cm.update.weather and no
 * extras, through the launcher reached via the weather listeners.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.Intent;

/**
 * Broadcasts weather loaded event.
 */
class WeatherBroadcastTask implements Runnable {
    final WeatherDataListener listener;

    WeatherBroadcastTask(WeatherDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("com.pribetix.solo.hola.cm.update.weather");
        // The intent carries no data; WeatherState is filled before this task is posted.
        listener.weatherListener.launcher.sendBroadcast(intent);
    }
}
