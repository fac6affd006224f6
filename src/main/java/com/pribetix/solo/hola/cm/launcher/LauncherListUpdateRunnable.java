/*
 * Deferred call that hands the updated apps list, by reference, to the launcher's bindAppsUpdated.
 */
package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

class LauncherListUpdateRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList apps;

	LauncherListUpdateRunnable(Launcher launcher, ArrayList apps) {
		this.launcher = launcher;
		this.apps = apps;
	}

	@Override
	public void run() {
		launcher.bindAppsUpdated(apps);
	}
}
