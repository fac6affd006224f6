/*
 * Deferred task that leaves spring-loaded drag mode with a false flag and a zero delay.
 */
package com.pribetix.solo.hola.cm.launcher;

class LauncherHideRunnable implements Runnable {
	final Launcher launcher;

	LauncherHideRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		launcher.exitSpringLoadedDragModeDelayed(false, 0, null);
	}
}
