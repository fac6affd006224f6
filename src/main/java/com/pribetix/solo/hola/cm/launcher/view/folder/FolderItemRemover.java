/*
 * Runnable that stops hiding one item: it removes the item from the icon's hiddenItems, has the
 * folder show it again and redraws the icon.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

class FolderItemRemover implements Runnable {

    FolderItemRemover(FolderIcon folderIcon, ShortcutInfo item) {
        this.folderIcon = folderIcon;
        this.item = item;
    }

    @Override
    public void run() {
        folderIcon.hiddenItems.remove(item);
        folderIcon.folder.showItem(item);
        folderIcon.invalidate();
    }

    final FolderIcon folderIcon;
    final ShortcutInfo item;
}
