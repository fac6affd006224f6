/*
 * Writes the given screen state through Launcher.saveScreenState on a background thread; it
 * returns nothing and has no completion step.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.os.AsyncTask;

class SaveStateTask extends AsyncTask<Void, Void, Void> {
	final Launcher launcher;
	final ScreenState state;

	SaveStateTask(Launcher owner, ScreenState state) {
		this.launcher = owner;
		this.state = state;
	}

	@Override
	public Void doInBackground(Void... params) {
		Launcher.saveScreenState(launcher, state);
		return null;
	}
}
