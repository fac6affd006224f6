/*
 * Posted work that, when run, asks the launcher to show its workspace with fixed arguments.
 */
package com.pribetix.solo.hola.cm.launcher;

class DelayedShowRunnable implements Runnable {
    final Launcher launcher;

    DelayedShowRunnable(Launcher paramLauncher) {
        launcher = paramLauncher;
    }

    public void run() {
        launcher.showWorkspace(true, 300, null);
    }
}
