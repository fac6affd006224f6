/*
 * Closes the set-default-launcher screen when its view is clicked, by finishing the activity.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final SetDefaultLauncherActivity activity;

	CloseClickListener(SetDefaultLauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
