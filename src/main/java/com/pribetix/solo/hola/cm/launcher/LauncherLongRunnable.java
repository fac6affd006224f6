package com.pribetix.solo.hola.cm.launcher;

/**
 * Defers moving the workspace to the captured screen.
 */
class LauncherLongRunnable implements Runnable {
	final Launcher launcher;
	final long screenId;

	LauncherLongRunnable(Launcher owner, long screenId) {
		this.launcher = owner;
		this.screenId = screenId;
	}

	@Override
	public void run() {
		launcher.workspace.moveToScreen(screenId);
	}
}
