/*
 * Runnable whose run method does nothing when it is posted or called.
 */
package com.pribetix.solo.hola.cm.launcher;

class NoopTask implements Runnable {
    final Launcher launcher;

    NoopTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
    }
}
