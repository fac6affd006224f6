/*
 * Advances one widget view by one step. The view must implement Advanceable, which
 * WidgetMessageHandler checks before posting this.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;
import android.widget.Advanceable;

class WidgetAdvanceRunnable implements Runnable {
    final WidgetMessageHandler owner;
    final View view;

    WidgetAdvanceRunnable(WidgetMessageHandler paramWidgetMessageHandler, View paramView) {
        owner = paramWidgetMessageHandler;
        view = paramView;
    }

    public void run() {
        ((Advanceable) view).advance();
    }
}
