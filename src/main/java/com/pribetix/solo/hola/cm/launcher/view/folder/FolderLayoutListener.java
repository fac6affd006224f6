/*
 * Action listener that reorders the folder from its emptyCell to its targetCell, reading both
 * fields when the action fires rather than when the listener is created.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import com.pribetix.solo.hola.cm.launcher.control.FolderActionListener;
import com.pribetix.solo.hola.cm.launcher.utils.ActionEvent;

class FolderLayoutListener implements FolderActionListener {

    FolderLayoutListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void onAction(ActionEvent action) {
        folder.realTimeReorder(folder.emptyCell, folder.targetCell);
    }

    final Folder folder;
}
