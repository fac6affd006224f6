/*
 * Runnable that makes the launcher's search container VISIBLE; searchContainer must be set when it
 * runs.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

class ShowViewTask implements Runnable {
    final Launcher launcher;

    ShowViewTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.searchContainer.setVisibility(View.VISIBLE);
    }
}
