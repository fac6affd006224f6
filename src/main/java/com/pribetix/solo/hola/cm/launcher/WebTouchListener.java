/*
 * Gives the touched view focus on touch down or up when it lacks focus. It returns false so the
 * view still handles the touch itself.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
	final SearchActivity activity;

	WebTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}

		return false;
	}
}
