/*
 * Deferred completion of a two-stage widget drop: it passes the result code and widget id to the
 * launcher, then clears the cell layout's drop-pending mark.
 */
package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

class DropPendingRunnable implements Runnable {
	final Launcher launcher;
	final int resultCode;
	final int appWidgetId;
	final CellLayout layout;

	DropPendingRunnable(Launcher owner, int resultCode, int appWidgetId, CellLayout layout) {
		this.launcher = owner;
		this.resultCode = resultCode;
		this.appWidgetId = appWidgetId;
		this.layout = layout;
	}

	@Override
	public void run() {
		launcher.completeTwoStageWidgetDrop(resultCode, appWidgetId);
		// Cleared only after completion, so the layout stays marked pending while the drop
		// finishes.
		layout.setDropPending(false);
	}
}
