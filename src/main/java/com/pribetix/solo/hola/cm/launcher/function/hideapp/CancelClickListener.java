/*
 * Closes the app-selection screen by finishing the owning PrivateAppActivity, without touching any
 * selection state.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

/**
 * Handler for cancel button during app selection.
 */
class CancelClickListener implements View.OnClickListener {
    final PrivateAppActivity activity;

    CancelClickListener(PrivateAppActivity privateAppActivity) {
        activity = privateAppActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
