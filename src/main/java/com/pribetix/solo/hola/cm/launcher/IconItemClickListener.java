/*
 * Handles a tap on a search shortcut item. It loads that item's URL in the web view and posts the
 * URL to the UI handler, which copies it into the input box. It then hides the shortcut buttons,
 * shows a wait spinner and hides the keyboard.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.app.ProgressDialog;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class IconItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	IconItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Message uiMessage = new Message();
		// The position indexes urls directly, so the list's items must be in the same order as
		// that array.
		String url = activity.urls[position];
		activity.webView.loadUrl(url);
		uiMessage.obj = url;
		activity.uiHandler.sendMessage(uiMessage);

		activity.searchButtonsLayout.setVisibility(View.GONE);
		// The dialog is built once and reused on later taps; SearchWebViewClient hides it when a
		// page finishes or fails.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity,
					R.style.CustomDialog);
			activity.progressDialog.setMessage(activity.getResources()
					.getString(R.string.pleasewait));
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			activity.progressDialog.setCanceledOnTouchOutside(true);
		}
		activity.progressDialog.show();
		activity.setKeyboardVisible(false);
	}
}
