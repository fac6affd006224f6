package com.pribetix.solo.hola.cm.launcher.utils;

import android.view.KeyEvent;
import android.view.View;

public class KeyEventHelper {

	/**
	 * Moves the focus from v to the next view in the D-pad direction. Returns false for other keys,
	 * for key releases and when no view takes the focus.
	 */
	public static boolean handleKey(View v, int keyCode, KeyEvent event) {
		int direction;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			direction = View.FOCUS_LEFT;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			direction = View.FOCUS_RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			direction = View.FOCUS_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			direction = View.FOCUS_DOWN;
			break;
		default:
			return false;
		}
		// Checked after the key, so other keys return false on both press and release.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		View next = v.focusSearch(direction);
		// focusSearch is null at the edge, and requestFocus can still refuse.
		return next != null && next.requestFocus(direction);
	}
}
