/*
 * Redraws the weather on the widget's thread from the static WeatherState fields, read when it
 * runs, not when posted.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

class WeatherUpdateRunnable implements Runnable {
	final WeatherUpdateTask task;
	
	WeatherUpdateRunnable(WeatherUpdateTask taskIn){
		task = taskIn;
	}
	
	@Override
	public void run() {
		task.widget.updateWeather(WeatherState.weatherCode, WeatherState.temperature, WeatherState.cityName, WeatherState.tempMin, WeatherState.tempMax);		
	}
}
