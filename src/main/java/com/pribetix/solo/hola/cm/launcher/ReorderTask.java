package com.pribetix.solo.hola.cm.launcher;

import java.util.ArrayList;

/**
 * Posts bindAppsAdded with its four lists, in this order, to run later.
 */
class ReorderTask implements Runnable {
    final Launcher launcher;
    final ArrayList firstList;
    final ArrayList secondList;
    final ArrayList thirdList;
    final ArrayList fourthList;

    ReorderTask(Launcher launcher, ArrayList firstList, ArrayList secondList,
                ArrayList thirdList, ArrayList fourthList) {
        this.launcher = launcher;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
    }

    @Override
    public void run() {
        launcher.bindAppsAdded(firstList, secondList, thirdList, fourthList);
    }
}
