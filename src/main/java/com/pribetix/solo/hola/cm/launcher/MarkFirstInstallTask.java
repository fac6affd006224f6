/*
 * Stores false under isFirstInstallLauncher with apply, which writes in the background.
 * ScrollToPageTask reads that flag, and once it is false it honours the requested page.
 */
package com.pribetix.solo.hola.cm.launcher;

/**
 * Update first install flag.
 */
class MarkFirstInstallTask implements Runnable {
    final Launcher launcher;

    MarkFirstInstallTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        launcher.launcherPrefs.edit().putBoolean("isFirstInstallLauncher", false).apply();
    }
}
