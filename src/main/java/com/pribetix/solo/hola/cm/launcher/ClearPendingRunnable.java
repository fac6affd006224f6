/*
 * Applies the launcher's pending value later, then sets that field to null.
 */
package com.pribetix.solo.hola.cm.launcher;

class ClearPendingRunnable implements Runnable {
	final Launcher launcher;

	ClearPendingRunnable(Launcher owner) {
		this.launcher = owner;
	}

	@Override
	public void run() {
		launcher.applyPending(launcher.pending);
		launcher.pending = null;
	}
}
