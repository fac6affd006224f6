/*
 * Loads the screen state into a fresh ScreenState on a background thread. On the main thread it
 * then stores the result in the launcher's static field and notifies the launcher.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.os.AsyncTask;

class LoadStateTask extends AsyncTask<Void, Void, ScreenState> {
	final Launcher launcher;

	LoadStateTask(Launcher owner) {
		this.launcher = owner;
	}

	protected ScreenState doInBackground(Void... params) {
		ScreenState state = new ScreenState();
		Launcher.loadScreenState(launcher, state);
		return state;
	}

	@Override
	protected void onPostExecute(ScreenState result) {
		// Stored before the callback, so onScreenStateLoaded can read the new state.
		Launcher.screenState = result;
		launcher.onScreenStateLoaded();
	}
}
