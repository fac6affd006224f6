/*
 * Deferred exit from spring-loaded drag mode with a 300 delay, passing true when the value is
 * nonzero.
 */
package com.pribetix.solo.hola.cm.launcher;

class LauncherToggleRunnable implements Runnable {
	final Launcher launcher;
	final int value;

	LauncherToggleRunnable(Launcher launcher, int v) {
		this.launcher = launcher;
		this.value = v;
	}

	@Override
	public void run() {
		launcher.exitSpringLoadedDragModeDelayed((value != 0), 300, null);
	}
}
