package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

class DropPendingRunnable implements Runnable {
	final Launcher launcher;
	final int x;
	final int y;
	final CellLayout layout;

	DropPendingRunnable(Launcher owner, int x, int y, CellLayout layout) {
		this.launcher = owner;
		this.x = x;
		this.y = y;
		this.layout = layout;
	}

	@Override
	public void run() {
		launcher.completeTwoStageWidgetDrop(x, y);
		// The layout stays marked as drop-pending until the drop completes.
		layout.setDropPending(false);
	}
}
