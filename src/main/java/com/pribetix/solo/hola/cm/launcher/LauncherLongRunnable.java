package com.pribetix.solo.hola.cm.launcher;

/**
 * Defers moving the workspace to the screen given by the captured value.
 */
class LauncherLongRunnable implements Runnable {
	final Launcher launcher;
	final long value;

	LauncherLongRunnable(Launcher owner, long value) {
		this.launcher = owner;
		this.value = value;
	}

	@Override
	public void run() {
		launcher.workspace.moveToScreen(value);
	}
}
