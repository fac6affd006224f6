/*
 * Shows the margin image, the clear image and the divider text while the input holds any text.
 * When the input is empty it hides them with GONE, so they also give up their layout space. Only
 * afterTextChanged does anything; the other two callbacks are empty.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.marginImage.setVisibility(View.VISIBLE);
			activity.clearImage.setVisibility(View.VISIBLE);
			activity.diverText.setVisibility(View.VISIBLE);
		} else {
			activity.marginImage.setVisibility(View.GONE);
			activity.clearImage.setVisibility(View.GONE);
			activity.diverText.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
