/*
 * Swaps the private-apps view back to the app-selection view and empties the activity's
 * selectedApps list.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

/**
 * Handler for clear selection button.
 */
class ClearSelectionListener implements View.OnClickListener {
    final PrivateAppActivity activity;

    ClearSelectionListener(PrivateAppActivity privateAppActivity) {
        activity = privateAppActivity;
    }

    @Override
    public void onClick(View view) {
        // One layout is hidden as the other is shown, so only one of the two stays visible.
        activity.privateAppLayout.setVisibility(View.GONE);
        activity.selectAppLayout.setVisibility(View.VISIBLE);
        activity.selectedApps.clear();
    }
}
