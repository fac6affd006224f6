/*
 * Forwards add-widget button clicks to the launcher, but ignores them while the workspace reports
 * that it is switching state.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

class AddWidgetButtonClickListener implements View.OnClickListener {

	final Launcher launcher;

	AddWidgetButtonClickListener(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(View v) {
		if (!launcher.workspace.isSwitchingState()) {
			launcher.onClickAddWidgetButton(v);
		}
	}
}
