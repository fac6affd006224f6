package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

import java.util.ArrayList;

/**
 * Like LauncherTwoListRunnable, plus an int passed last to bindComponentsRemovedWithReason. size
 * is the second list.
 */
class LauncherIndexedListRunnable implements Runnable {
	final Launcher launcher;
	final ArrayList items;
	final ArrayList otherItems;
	final UserKey callback;
	final int index;

	LauncherIndexedListRunnable(Launcher launcher, ArrayList list,
			ArrayList size, UserKey key, int index) {
		this.launcher = launcher;
		this.items = list;
		this.otherItems = size;
		this.callback = key;
		this.index = index;
	}

	@Override
	public void run() {
		launcher.bindComponentsRemovedWithReason(items, otherItems, callback, index);
	}
}
