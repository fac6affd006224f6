/*
 * Forwards wallpaper button clicks to the launcher, but ignores them while the workspace is
 * switching state.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

class WallpaperButtonClickListener implements View.OnClickListener {

	final Launcher launcher;

	WallpaperButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View v) {
		if (!launcher.workspace.isSwitchingState()) {
			launcher.onClickWallpaperPicker(v);
		}
	}
}
