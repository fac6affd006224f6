/*
 * Releases an app widget id through the launcher's AppWidgetHost on a background thread, which
 * keeps the host call off the UI thread. The task returns no result.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.os.AsyncTask;

class DeleteWidgetTask extends AsyncTask<Void, Void, Void> {
    final Launcher launcher;
    final int widgetId;

    DeleteWidgetTask(Launcher paramLauncher, int appWidgetId) {
        launcher = paramLauncher;
        widgetId = appWidgetId;
    }

    protected Void doInBackground(Void... paramVarArgs) {
        launcher.appWidgetHost.deleteAppWidgetId(widgetId);
        return null;
    }
}
