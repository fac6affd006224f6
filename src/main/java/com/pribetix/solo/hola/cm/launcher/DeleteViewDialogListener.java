/*
 * Deletes the view captured at construction through Launcher.deleteView when its dialog reports a
 * click, whichever button was pressed.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.DialogInterface;
import android.view.View;

class DeleteViewDialogListener implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final View view;

    DeleteViewDialogListener(Launcher paramLauncher, View paramView) {
        launcher = paramLauncher;
        view = paramView;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        launcher.deleteView(view);
    }
}
