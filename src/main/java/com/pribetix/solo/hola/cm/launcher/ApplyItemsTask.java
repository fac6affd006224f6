/*
 * Keeps the launcher and folder map given at construction; each run passes that same map to the
 * launcher's bindFolders.
 */
package com.pribetix.solo.hola.cm.launcher;

import java.util.HashMap;

/**
 * Defers bindFolders with the given map.
 */
class ApplyItemsTask implements Runnable {
    final Launcher launcher;
    final HashMap folders;

    ApplyItemsTask(Launcher launcher, HashMap folders) {
        this.launcher = launcher;
        this.folders = folders;
    }

    @Override
    public void run() {
        launcher.bindFolders(folders);
    }
}
