/*
 * Receives weather API results. A non-null response is parsed into a WeatherInfo; its location is
 * saved in the widget's preferences, its fields are copied into the shared static WeatherState,
 * and the update action is broadcast. A null response, a null parse result or an error changes
 * nothing.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Intent;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherApiCallback;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherInfo;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherParser;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import org.json.JSONObject;

class WeatherResponseHandler implements WeatherApiCallback {
	final DigitalClockWidget widget;
	
	WeatherResponseHandler(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (response != null) {
				WeatherInfo weatherInfo = WeatherParser
						.parse(response);
				if (weatherInfo == null) {
					return;
				}
				widget.weatherPrefs.edit().putString("location", weatherInfo.location).apply();
				WeatherState.weatherInfo = weatherInfo;
				// The intent is built here but sent only after every field is set, so receivers
				// see complete state.
				Intent intent = new Intent();
				intent.setAction("com.pribetix.solo.hola.cm.update.weather");
				// WeatherState.weatherCode is what other classes check for non-null before reading the
				// other fields.
				WeatherState.weatherCode = weatherInfo.weatherCode;
				// Temperatures, rounded by the parser, are stored as strings.
				WeatherState.temperature = "" + (int) weatherInfo.temperature;
				WeatherState.cityName = weatherInfo.cityName;
				// The int cast drops any fraction toward zero, e.g. -3.6 becomes "-3".
				WeatherState.tempMax = "" + (int) weatherInfo.tempMax;
				WeatherState.tempMin = "" + (int) weatherInfo.tempMin;
				widget.getContext().sendBroadcast(intent);
			}
	}

	@Override
	public void onError(String message) {
	}
}
