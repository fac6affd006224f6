/*
 * Click handler that only shows a long toast with a fixed text; it opens nothing and ignores the
 * clicked view.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;
import android.widget.Toast;

class MarketClickListener implements View.OnClickListener {
	final Launcher launcher;

	MarketClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(launcher, "market", Toast.LENGTH_LONG).show();
	}
}
