/*
 * Sets the workspace page, then posts onDone after Launcher.defaultDelay. While the
 * isFirstInstallLauncher preference is true or absent, page 0 is used instead of the requested
 * page.
 */
package com.pribetix.solo.hola.cm.launcher;

/**
 * Scroll workspace to specific page.
 */
class ScrollToPageTask implements Runnable {
    final Launcher launcher;
    final int page;
    final Runnable onDone;

    ScrollToPageTask(Launcher launcher, int page, Runnable onDone) {
        this.launcher = launcher;
        this.page = page;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // With no workspace the run ends here, and onDone is not posted.
        if (launcher.workspace == null) {
            return;
        }

        boolean firstInstall = launcher.launcherPrefs.getBoolean("isFirstInstallLauncher", true);
        if (firstInstall) {
            launcher.workspace.setCurrentPage(0);
        } else {
            launcher.workspace.setCurrentPage(page);
        }

        launcher.workspace.postDelayed(onDone, Launcher.defaultDelay);
    }
}
