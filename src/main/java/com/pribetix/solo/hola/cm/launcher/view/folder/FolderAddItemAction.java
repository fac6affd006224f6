/*
 * Starts an external drag into the folder for whatever is being dragged onto the folder icon,
 * first turning an app entry into a new one-cell shortcut.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import com.pribetix.solo.hola.cm.launcher.control.FolderActionListener;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.utils.ActionEvent;

class FolderAddItemAction implements FolderActionListener {
    final FolderIcon folderIcon;

    FolderAddItemAction(FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
    }

    @Override
    public void onAction(ActionEvent ev) {
        ShortcutInfo shortcutInfo;
        // Any dragInfo that is not an AppInfo is cast straight to ShortcutInfo, so another type
        // throws ClassCastException here.
        if (folderIcon.dragInfo instanceof AppInfo) {
            shortcutInfo = ((AppInfo) folderIcon.dragInfo).makeShortcut();
            shortcutInfo.spanX = 1;
            shortcutInfo.spanY = 1;
        } else {
            shortcutInfo = (ShortcutInfo)folderIcon.dragInfo;
        }
        folderIcon.folder.beginExternalDrag(shortcutInfo);
    }

}
