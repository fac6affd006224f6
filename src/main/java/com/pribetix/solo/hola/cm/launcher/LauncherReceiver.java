/*
 * Broadcast receiver that closes the launcher's system dialogs on every intent it receives,
 * ignoring the intent's action and extras.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LauncherReceiver extends BroadcastReceiver {
	final Launcher launcher;

	LauncherReceiver(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		launcher.closeSystemDialogs();
	}
}
