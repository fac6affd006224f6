/*
 * Runnable that asks the launcher's search view for input focus; searchView must be set before it
 * runs.
 */
package com.pribetix.solo.hola.cm.launcher;

class FocusSearchTask implements Runnable {
    final Launcher launcher;

    FocusSearchTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.searchView.requestFocus();
    }
}
