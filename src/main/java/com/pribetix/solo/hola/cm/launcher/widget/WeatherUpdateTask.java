/*
 * A timer task that, once a weather code exists, posts a redraw to the widget and cancels and
 * clears the widget's timer so it stops repeating.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import java.util.TimerTask;

 class WeatherUpdateTask extends TimerTask{
	final DigitalClockWidget widget;
	
	WeatherUpdateTask(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}

	@Override
	public void run() {
		if (WeatherState.weatherCode != null) {
			widget.post(new WeatherUpdateRunnable(this));
			if ( widget.timer != null) {
				 widget.timer.cancel();
				 widget.timer = null;
			}
		}
	}
}
