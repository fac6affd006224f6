/*
 * Keeps the search screen's controls in step with page loading. The stop button is enabled when a
 * page starts and disabled when it finishes. The navigation buttons refresh on both events, and
 * the wait dialog is hidden when a page finishes or fails.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SearchWebViewClient extends WebViewClient {
	final SearchActivity activity;

	SearchWebViewClient(SearchActivity activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
		activity.stopButton.setEnabled(false);
		activity.updateNavButtons();
		// The dialog is created only on an icon item tap, so it may still be null here.
		if (activity.progressDialog != null) {
			activity.progressDialog.hide();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.stopButton.setEnabled(true);
		activity.updateNavButtons();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false keeps every link loading inside this web view.
		return false;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (activity.progressDialog != null) {
			activity.progressDialog.hide();
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
