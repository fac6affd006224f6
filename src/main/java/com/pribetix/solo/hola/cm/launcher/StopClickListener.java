/*
 * Stops the search web view's current page load when the stop button is clicked.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

class StopClickListener implements View.OnClickListener {
	final SearchActivity activity;

	StopClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.stopLoading();
	}
}
