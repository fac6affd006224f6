/*
 * Hides the lock-mode dialog that ShowSelectModeListener built, reaching it through that
 * listener's activity.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

/**
 * Handler for hiding the lock mode dialog.
 */
class DismissDialogListener implements View.OnClickListener {
    final ShowSelectModeListener parent;

    DismissDialogListener(ShowSelectModeListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View view) {
        // hide() keeps the dialog object alive, unlike dismiss().
        this.parent.activity.selectModeDialog.hide();
    }
}
