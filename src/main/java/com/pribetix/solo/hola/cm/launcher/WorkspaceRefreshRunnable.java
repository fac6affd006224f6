/*
 * Deferred workspace refresh that does nothing if the launcher's workspace is still null when the
 * task runs.
 */
package com.pribetix.solo.hola.cm.launcher;

class WorkspaceRefreshRunnable implements Runnable {
    final Launcher launcher;

    WorkspaceRefreshRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (launcher.workspace != null) {
            launcher.workspace.refresh();
        }
    }
}
