/*
 * Deferred call that passes removed package names, removed apps, their user and a reason code to
 * the launcher's bindComponentsRemovedWithReason.
 */
package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

import java.util.ArrayList;

/**
 * Like LauncherTwoListRunnable, plus the reason passed last to bindComponentsRemovedWithReason.
 */
class LauncherIndexedListRunnable implements Runnable {
	final Launcher launcher;
	/**
	 * Both lists are kept by reference, so any change made to them before run is seen by the
	 * launcher.
	 */
	final ArrayList packageNames;
	final ArrayList apps;
	final UserKey user;
	final int reason;

	LauncherIndexedListRunnable(Launcher launcher, ArrayList packageNames,
			ArrayList apps, UserKey user, int reason) {
		this.launcher = launcher;
		this.packageNames = packageNames;
		this.apps = apps;
		this.user = user;
		this.reason = reason;
	}

	@Override
	public void run() {
		launcher.bindComponentsRemovedWithReason(packageNames, apps, user, reason);
	}
}
