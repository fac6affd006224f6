/*
 * Captures a launcher and the arguments for its bindItems so that binding one range of items can
 * be posted as a Runnable. This class checks nothing about start and end against the list; any
 * such check is left to bindItems.
 */
package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Defers bindItems with the list, start, end and forceAnimate exactly as given.
 */
class RangeTask implements Runnable {
    final Launcher launcher;

    final ArrayList items;
    final int start;
    final int end;
    final boolean forceAnimate;

    RangeTask(Launcher launcher,
              ArrayList items, int start, int end, boolean forceAnimate) {
        this.launcher = launcher;
        this.items = items;
        this.start = start;
        this.end = end;
        this.forceAnimate = forceAnimate;
    }

    @Override
    public void run() {
        launcher.bindItems(items, start, end, forceAnimate);
    }
}
