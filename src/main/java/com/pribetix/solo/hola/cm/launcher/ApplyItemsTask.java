package com.pribetix.solo.hola.cm.launcher;

import java.util.HashMap;

/**
 * Defers bindFolders with the given map.
 */
class ApplyItemsTask implements Runnable {
    final Launcher launcher;
    final HashMap items;

    ApplyItemsTask(Launcher launcher, HashMap items) {
        this.launcher = launcher;
        this.items = items;
    }

    @Override
    public void run() {
        launcher.bindFolders(items);
    }
}
