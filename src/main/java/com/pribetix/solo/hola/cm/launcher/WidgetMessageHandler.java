package com.pribetix.solo.hola.cm.launcher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Advanceable;

import java.util.Iterator;

class WidgetMessageHandler extends Handler {
    final Launcher launcher;

    WidgetMessageHandler(Launcher paramLauncher) {
        launcher = paramLauncher;
    }

    public void handleMessage(Message paramMessage) {
        // The first widget advances at once, and each next one 250 ms later. The fourth widget
        // (i=3) advances at 750 ms.
        if (paramMessage.what == 1) {
            int i = 0;
            Iterator localIterator = launcher.widgetsToAdvance.keySet().iterator();
            while (localIterator.hasNext()) {
                View localView1 = (View) localIterator.next();
                View localView2 = localView1.findViewById(launcher.widgetsToAdvance.get(localView1).autoAdvanceViewId);
                if ((localView2 instanceof Advanceable)) {
                    postDelayed(new WidgetAdvanceRunnable(this, localView2), i * 250);
                }
                // Counts every widget, Advanceable or not, so slots keep their position.
                i++;
            }
            launcher.sendAdvanceMessage(Launcher.ADVANCE_INTERVAL);
        } else if(paramMessage.what == 2){
            Bundle localBundle = paramMessage.getData();
            // A message without data is ignored.
            if (localBundle != null) {
                launcher.workspace.updateHiddenApps(localBundle.getStringArrayList("hideListKey"), localBundle.getStringArrayList("showAgainListKey"));
            }
        }
    }
}
