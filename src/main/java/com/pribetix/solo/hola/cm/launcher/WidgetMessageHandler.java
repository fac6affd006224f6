/*
 * Main-thread handler for two launcher messages. Message 1 steps every auto-advancing widget and
 * queues the next round; message 2 applies changes to the hidden-app lists on the workspace.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Advanceable;

import java.util.Iterator;

class WidgetMessageHandler extends Handler {
    final Launcher launcher;

    WidgetMessageHandler(Launcher launcher) {
        this.launcher = launcher;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int i = 0;
            Iterator iterator = launcher.widgetsToAdvance.keySet().iterator();
            while (iterator.hasNext()) {
                View hostView = (View) iterator.next();
                View advanceView = hostView.findViewById(launcher.widgetsToAdvance.get(hostView).autoAdvanceViewId);
                if ((advanceView instanceof Advanceable)) {
                    // Advances are staggered by 250 ms per map entry. Because i counts every
                    // entry, not only the Advanceable ones, the third entry runs at 500 ms even if
                    // the second was skipped.
                    postDelayed(new WidgetAdvanceRunnable(this, advanceView), i * 250);
                }
                i++;
            }
            // Queues the next advance round through the launcher, so the cycle continues after
            // this pass.
            launcher.sendAdvanceMessage(Launcher.ADVANCE_INTERVAL);
        } else if(msg.what == 2){
            Bundle data = msg.getData();
            if (data != null) {
                // A missing key yields a null list from the Bundle, and that null is passed on as
                // it is.
                launcher.workspace.updateHiddenApps(data.getStringArrayList("hideListKey"), data.getStringArrayList("showAgainListKey"));
            }
        }
    }
}
