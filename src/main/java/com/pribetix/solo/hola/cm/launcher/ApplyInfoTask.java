package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;

/**
 * Defers bindAppWidget with one item info to a later run.
 */
class ApplyInfoTask implements Runnable {
    final Launcher launcher;
    final LauncherItemInfo info;

    ApplyInfoTask(Launcher launcher, LauncherItemInfo info) {
        this.launcher = launcher;
        this.info = info;
    }

    @Override
    public void run() {
        launcher.bindAppWidget(info);
    }
}
