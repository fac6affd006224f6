/*
 * Opens SearchActivity from the launcher on click, using an explicit intent with no extras or
 * flags.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
	final Launcher launcher;

	OpenSearchClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(launcher, SearchActivity.class);
		launcher.startActivity(intent);
	}
}
