/*
 * Deferred task that completes adding a widget view at the container and screen held in the
 * launcher's pendingAddInfo, then leaves spring-loaded drag mode.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.appwidget.AppWidgetHostView;

class AddWidgetRunnable implements Runnable {

	final Launcher launcher;
	final int cellId;
	final AppWidgetHostView widgetView;
	final int flag;

	AddWidgetRunnable(Launcher owner, int id, AppWidgetHostView hostView,
			int f) {
		this.launcher = owner;
		this.cellId = id;
		this.widgetView = hostView;
		this.flag = f;
	}

	@Override
	public void run() {
		launcher.completeAddAppWidget(cellId, launcher.pendingAddInfo.container,
				launcher.pendingAddInfo.screenId, widgetView, null);
		// A nonzero flag is passed as true, with a delay of 300.
		launcher.exitSpringLoadedDragModeDelayed(flag != 0, 300, null);
	}
}
