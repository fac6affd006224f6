/*
 * Submits a non-empty query as a web search in the activity's web view, enabling the stop button
 * and hiding the keyboard; empty text does nothing.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.widget.SearchView;

import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

import java.io.UnsupportedEncodingException;

class SearchQueryListener implements SearchView.OnQueryTextListener {
	final SearchKeyListener parent;

	SearchQueryListener(SearchKeyListener parent) {
		this.parent = parent;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false lets the SearchView use its default handling for text changes.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (!query.equals("")) {
			try {
				parent.activity.webView
						.loadUrl("https://www.google.com/search?q="
								+ DisplayUtils.urlEncode(query));
				parent.activity.stopButton.setEnabled(true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			parent.activity.setKeyboardVisible(false);
		}
		// Returns false even after loading, so the SearchView's default submit action also runs.
		return false;
	}
}
