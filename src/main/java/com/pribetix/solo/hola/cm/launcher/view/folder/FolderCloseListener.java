/*
 * Action listener that finishes a drag leaving the folder by calling the folder's completeDragExit
 * when its action fires.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import com.pribetix.solo.hola.cm.launcher.control.FolderActionListener;
import com.pribetix.solo.hola.cm.launcher.utils.ActionEvent;

class FolderCloseListener implements FolderActionListener {

    FolderCloseListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void onAction(ActionEvent action) {
        folder.completeDragExit();
    }

    final Folder folder;
}
