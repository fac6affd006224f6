/*
 * A broadcast receiver that refreshes the clock on each broadcast it gets and, once WeatherState
 * holds a weather code, redraws the weather from the shared static fields.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

class TimeChangeReceiver extends BroadcastReceiver {

	final DigitalClockWidget widget;
	
	TimeChangeReceiver(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		widget.updateClock();

		if (WeatherState.weatherCode != null) {
			widget.updateWeather(WeatherState.weatherCode, WeatherState.temperature, WeatherState.cityName, WeatherState.tempMin, WeatherState.tempMax);
		}
		
	}

}
