package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Defers bindScreens; the size parameter is the list itself, kept by reference.
 */
class LauncherListRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList items;

	LauncherListRunnable(Launcher instance, ArrayList size) {
		this.launcher = instance;
		this.items = size;
	}

	@Override
	public void run() {
		launcher.bindScreens(items);
	}
}
