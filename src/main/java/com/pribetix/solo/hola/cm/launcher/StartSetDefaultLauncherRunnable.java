/*
 * Deferred task that opens SetDefaultLauncherActivity from the launcher with an explicit intent.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.Intent;

class StartSetDefaultLauncherRunnable implements Runnable {
	final Launcher launcher;

	StartSetDefaultLauncherRunnable(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		Intent intent = new Intent(launcher, SetDefaultLauncherActivity.class);
		launcher.startActivity(intent);
	}
}
