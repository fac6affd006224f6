package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Intent;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherApiCallback;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherInfo;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherParser;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import org.json.JSONObject;

/**
 * Stores a parsed weather response in shared preferences and WeatherState, then broadcasts the
 * update action.
 */
class WeatherResponseHandler implements WeatherApiCallback {
	final DigitalClockWidget widget;
	
	WeatherResponseHandler(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}

	@Override
	public void onSuccess(JSONObject paramAnonymousJSONObject) {
		// A null response or one that fails to parse leaves all stored state unchanged.
		if (paramAnonymousJSONObject != null) {
				WeatherInfo localWeatherInfo = WeatherParser
						.parse(paramAnonymousJSONObject);
				if (localWeatherInfo == null) {
					return;
				}
				widget.weatherPrefs.edit().putString("location", localWeatherInfo.location).apply();
				WeatherState.weatherInfo = localWeatherInfo;
				Intent localIntent = new Intent();
				localIntent.setAction("com.pribetix.solo.hola.cm.update.weather");
				// WeatherState.weatherCode is what other classes check for non-null before reading the
				// other fields.
				WeatherState.weatherCode = localWeatherInfo.weatherCode;
				// Temperatures, rounded by the parser, are stored as strings.
				WeatherState.temperature = "" + (int) localWeatherInfo.temperature;
				WeatherState.cityName = localWeatherInfo.cityName;
				WeatherState.tempMax = "" + (int) localWeatherInfo.tempMax;
				WeatherState.tempMin = "" + (int) localWeatherInfo.tempMin;
				// The broadcast goes out only after every field is set, so listeners see a
				// complete update.
				widget.getContext().sendBroadcast(localIntent);
			}
	}

	@Override
	public void onError(String paramAnonymousString) {
	}
}
