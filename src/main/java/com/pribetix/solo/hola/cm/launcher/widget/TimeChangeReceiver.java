package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

/**
 * Refreshes the clock views on every broadcast and re-applies weather only once a city is known.
 */
class TimeChangeReceiver extends BroadcastReceiver {

	final DigitalClockWidget widget;
	
	TimeChangeReceiver(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		widget.refreshViews();

		if (WeatherState.city != null) {
			widget.updateWeather(WeatherState.city, WeatherState.temperature, WeatherState.condition, WeatherState.lowTemperature, WeatherState.highTemperature);
		}
		
	}

}
