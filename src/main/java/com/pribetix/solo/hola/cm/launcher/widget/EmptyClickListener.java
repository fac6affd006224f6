/*
 * A click listener that keeps a reference to a DigitalClockWidget and does nothing when clicked.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{

	final DigitalClockWidget widget;
	
	EmptyClickListener(DigitalClockWidget widgetIn){
		widget = widgetIn;
	}

	@Override
	public void onClick(View view) {
		
	}
}
