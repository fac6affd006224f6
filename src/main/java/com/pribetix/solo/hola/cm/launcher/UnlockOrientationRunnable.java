package com.pribetix.solo.hola.cm.launcher;

class UnlockOrientationRunnable implements Runnable {
	final Launcher launcher;

	UnlockOrientationRunnable(Launcher owner) {
		this.launcher = owner;
	}

	@Override
	public void run() {
		// -1 is SCREEN_ORIENTATION_UNSPECIFIED, which releases any locked orientation.
		launcher.setRequestedOrientation(-1);
	}
}
