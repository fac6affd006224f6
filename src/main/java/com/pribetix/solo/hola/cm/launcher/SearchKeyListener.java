/*
 * Submits the input text as a search when Enter or Search is pressed, and consumes those keys.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				|| event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
			// Reuses SearchQueryListener's submit path, so an empty input is ignored there.
			new SearchQueryListener(this).onQueryTextSubmit(activity.inputEdit
					.getEditableText().toString());
			return true;
		} else {
			// Other keys return false, so the view handles them as usual.
			return false;
		}
	}
}
