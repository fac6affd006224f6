package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Defers bindItems with the list, start, end and flag exactly as given.
 */
class RangeTask implements Runnable {
    final Launcher launcher;

    final ArrayList items;
    final int start;
    final int end;
    final boolean flag;

    RangeTask(Launcher launcher,
              ArrayList items, int start, int end, boolean flag) {
        this.launcher = launcher;
        this.items = items;
        this.start = start;
        this.end = end;
        this.flag = flag;
    }

    @Override
    public void run() {
        launcher.bindItems(items, start, end, flag);
    }
}
