/*
 * Handler that copies the URL carried in a message's obj into the search input box.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
	final SearchActivity activity;

	SearchHandler(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj must be a String, or this cast throws a ClassCastException.
		String url = (String) msg.obj;
		activity.inputEdit.setText(url);
	}
}
