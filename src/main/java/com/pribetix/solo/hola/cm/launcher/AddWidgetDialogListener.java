/*
 * Turns a dialog button press into adding an item to the launcher. The drop target, key and item
 * captured at construction are handed to Launcher.addItem when the dialog reports a click.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.DialogInterface;

import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.ShortcutFactory;
import com.pribetix.solo.hola.cm.launcher.view.DropTargetView;

class AddWidgetDialogListener implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final DropTargetView view;
    final String key;
    final LauncherItemInfo item;

    AddWidgetDialogListener(Launcher paramLauncher, DropTargetView paramDropTargetView, String paramString, LauncherItemInfo paramLauncherItemInfo) {
        launcher = paramLauncher;
        view = paramDropTargetView;
        key = paramString;
        item = paramLauncherItemInfo;
    }

    /**
     * Any button reaches this point, because the pressed button index is never checked. The key is
     * converted through ShortcutFactory.fromKey on each click.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        launcher.addItem(view, ShortcutFactory.fromKey(key), item);
    }
}
