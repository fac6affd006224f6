/*
 * Handles clicks on the search screen's buttons, choosing the action by view id.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

import java.io.UnsupportedEncodingException;

class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Runs a web search on the URL-encoded input text. On an encoding error it only prints the
		// stack trace, and the keyboard is hidden either way.
		case R.id.foto_search_margin:
			try {
				activity.webView
						.loadUrl("https://www.google.com/search?q="
								+ DisplayUtils.urlEncode(activity.inputEdit
										.getText().toString()));
				activity.stopButton.setEnabled(true);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			activity.setKeyboardVisible(false);
			break;
		case R.id.foto_search_iv_clear:
			// Clears the input text, which leaves the web page as it is.
			activity.inputEdit.setText("");
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}

}
