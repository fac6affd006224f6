/*
 * Content observer that calls the launcher's app widget reset on every change; its Handler runs
 * callbacks on the creating thread's looper.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.database.ContentObserver;
import android.os.Handler;

class LauncherChangeObserver extends ContentObserver {
	final Launcher launcher;

	public LauncherChangeObserver(Launcher launcher) {
		super(new Handler());
		this.launcher = launcher;
	}

	@Override
	public void onChange(boolean selfChange) {
		launcher.onAppWidgetReset();
	}
}
