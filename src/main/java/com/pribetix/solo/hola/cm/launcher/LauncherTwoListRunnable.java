package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

import java.util.ArrayList;

/**
 * Defers bindComponentsRemoved with the removed package names, the removed apps and their
 * UserKey.
 */
class LauncherTwoListRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList packageNames;
	final ArrayList apps;
	final UserKey user;

	LauncherTwoListRunnable(Launcher launcher, ArrayList packageNames,
			ArrayList apps, UserKey user) {
		this.launcher = launcher;
		this.packageNames = packageNames;
		this.apps = apps;
		this.user = user;
	}

	@Override
	public void run() {
		launcher.bindComponentsRemoved(packageNames, apps, user);
	}
}
