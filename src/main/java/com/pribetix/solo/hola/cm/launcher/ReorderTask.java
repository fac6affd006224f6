/*
 * Runnable that calls the launcher's bindAppsAdded once with the screen ids, items, animated items
 * and apps lists captured at construction. The fields hold the caller's list references, so the
 * call sees any change made to those lists before the task runs.
 */
package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Posts bindAppsAdded with its four lists, in this order, to run later.
 */
class ReorderTask implements Runnable {
    final Launcher launcher;
    final ArrayList screenIds;
    final ArrayList items;
    final ArrayList animatedItems;
    final ArrayList apps;

    ReorderTask(Launcher launcher, ArrayList screenIds, ArrayList items,
                ArrayList animatedItems, ArrayList apps) {
        this.launcher = launcher;
        this.screenIds = screenIds;
        this.items = items;
        this.animatedItems = animatedItems;
        this.apps = apps;
    }

    @Override
    public void run() {
        launcher.bindAppsAdded(screenIds, items, animatedItems, apps);
    }
}
