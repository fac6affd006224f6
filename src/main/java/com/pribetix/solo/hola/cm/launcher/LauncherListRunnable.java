package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Defers bindScreens with the screen ids, kept by reference.
 */
class LauncherListRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList screenIds;

	LauncherListRunnable(Launcher launcher, ArrayList screenIds) {
		this.launcher = launcher;
		this.screenIds = screenIds;
	}

	@Override
	public void run() {
		launcher.bindScreens(screenIds);
	}
}
