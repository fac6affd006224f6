/*
 * Starts the hidden app whose AppInfo is the clicked view's tag; while selection mode is on, the
 * click does nothing.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.content.Intent;
import android.view.View;

class LaunchAppClickListener implements View.OnClickListener {
    final PrivateAppAdapter adapter;

    LaunchAppClickListener(PrivateAppAdapter appAdapter) {
        adapter = appAdapter;
    }

    @Override
    public void onClick(View view) {
        if (!PrivateAppActivity.selectionMode) {
            // PrivateAppAdapter sets this tag on each icon, and it must be an AppInfo for the cast
            // to hold.
            Intent intent = ((com.pribetix.solo.hola.cm.launcher.model.app.AppInfo) view.getTag()).intent;
            this.adapter.activity.startActivity(intent);
        }
    }
}
