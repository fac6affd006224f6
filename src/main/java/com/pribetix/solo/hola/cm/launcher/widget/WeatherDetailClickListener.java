/*
 * Opens WeatherDetailActivity from the clock widget's context when clicked, building a fresh
 * Intent on each click without extras.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Intent;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherDetailActivity;

class WeatherDetailClickListener implements View.OnClickListener {
	final DigitalClockWidget widget;

	WeatherDetailClickListener(DigitalClockWidget widgetIn) {
		widget = widgetIn;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(widget.getContext(), WeatherDetailActivity.class);
		widget.getContext().startActivity(intent);
	}

}
