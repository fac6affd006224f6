package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

import java.util.ArrayList;

/**
 * Defers bindComponentsRemoved. Despite the names, size is the second list and callback is the
 * UserKey.
 */
class LauncherTwoListRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList items;
	final ArrayList otherItems;
	final UserKey callback;

	LauncherTwoListRunnable(Launcher launcher, ArrayList list,
			ArrayList size, UserKey key) {
		this.launcher = launcher;
		this.items = list;
		this.otherItems = size;
		this.callback = key;
	}

	@Override
	public void run() {
		launcher.bindComponentsRemoved(items, otherItems, callback);
	}
}
