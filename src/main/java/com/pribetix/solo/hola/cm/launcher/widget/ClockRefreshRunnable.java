package com.pribetix.solo.hola.cm.launcher.widget;

/**
 * Calls updateClock on the widget; meant to be posted to the widget's thread.
 */
class ClockRefreshRunnable implements Runnable {

	final DigitalClockWidget widget;
	
	ClockRefreshRunnable(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}
	
	@Override
	public void run() {
		widget.updateClock();
	}

}
