/*
 * Deferred task that sets the launcher's requested orientation to unspecified, so the system
 * chooses the orientation again.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.pm.ActivityInfo;

class UnlockOrientationRunnable implements Runnable {
	final Launcher launcher;

	UnlockOrientationRunnable(Launcher owner) {
		this.launcher = owner;
	}

	@Override
	public void run() {
		// Releases any locked orientation.
		launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
