/*
 * Runnable with two branches. When hide is true, it sets the launcher's search view GONE and calls
 * setSearchVisible(true, onDone). Otherwise it shows the workspace, and onDone is not passed on.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

class ConditionalHideTask implements Runnable {
    final Launcher launcher;

    final boolean hide;
    final Runnable onDone;

    ConditionalHideTask(Launcher launcher, boolean hide, Runnable onDone) {
        this.launcher = launcher;

        this.hide = hide;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        if (hide) {
            launcher.searchView.setVisibility(View.GONE);
            launcher.setSearchVisible(true, onDone);
        } else {
            launcher.showWorkspace();
        }
    }
}
