package com.pribetix.solo.hola.cm.launcher.control;

import com.pribetix.solo.hola.cm.launcher.utils.ActionEvent;

/**
 * Called when the one-shot alarm it is attached to fires.
 */
public interface FolderActionListener {
    /**
     * action is the event passed in when the alarm fires.
     */
    void onAction(ActionEvent action);
}
