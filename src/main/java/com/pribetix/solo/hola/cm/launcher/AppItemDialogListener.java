/*
 * Removes the workspace items that match a stored key when the dialog is clicked. The removal is
 * always done for the current user profile.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.DialogInterface;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

class AppItemDialogListener implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final String key;

    AppItemDialogListener(Launcher paramLauncher, String paramString) {
        launcher = paramLauncher;
        key = paramString;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        launcher.workspace.removeItems(key, UserKey.current());
    }
}
