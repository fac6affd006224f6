/*
 * Dialog cancel listener that holds the WallpaperImageShowActivity; its onCancel callback takes no
 * action when the dialog is cancelled.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {
    final WallpaperImageShowActivity activity;

    CancelListener(WallpaperImageShowActivity wallpaperImageShowActivity) {
        activity = wallpaperImageShowActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
