package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Defers bindAppsUpdated with the captured list, kept by reference until run.
 */
class LauncherListUpdateRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList items;

	LauncherListUpdateRunnable(Launcher launcher, ArrayList items) {
		this.launcher = launcher;
		this.items = items;
	}

	@Override
	public void run() {
		launcher.bindAppsUpdated(items);
	}
}
