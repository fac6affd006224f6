package com.pribetix.solo.hola.cm.launcher;

/**
 * Defers finishBindingItems to a later run, passing the captured upgradePath unchanged.
 */
class LauncherFlagRunnable implements Runnable {
	final Launcher launcher;
	final boolean upgradePath;

	LauncherFlagRunnable(Launcher owner, boolean upgradePath) {
		this.launcher = owner;
		this.upgradePath = upgradePath;
	}

	@Override
	public void run() {
		launcher.finishBindingItems(upgradePath);
	}
}
