/*
 * Closes the settings screen with finish() when the view it is attached to is clicked.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SettingActivity activity;

    BackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
