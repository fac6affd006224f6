package com.pribetix.solo.hola.cm.launcher;

/**
 * Defers finishBindingItems to a later run, passing the captured flag unchanged.
 */
class LauncherFlagRunnable implements Runnable {
	final Launcher launcher;
	final boolean flag;

	LauncherFlagRunnable(Launcher owner, boolean flag) {
		this.launcher = owner;
		this.flag = flag;
	}

	@Override
	public void run() {
		launcher.finishBindingItems(flag);
	}
}
