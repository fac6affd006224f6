/*
 * Switches the private apps to no lock. It clears and saves the static lock state, marks the
 * no-password option selected and closes the pattern and pin icons.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;

/**
 * Handler for no password mode.
 */
class NoPasswordClickListener implements View.OnClickListener {
    final ShowSelectModeListener parent;

    NoPasswordClickListener(ShowSelectModeListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the lock state is written. private_app_lockmodel keeps its old value, and the
        // dialog stays open.
        PrivateAppActivity.lockState = false;
        this.parent.activity.prefs.edit().putBoolean("private_app_lockstate", false).apply();
        this.parent.activity.noPasswordImage.setBackgroundResource(R.drawable.unlock_image_icon_selected);
        this.parent.activity.patternImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
        this.parent.activity.pinImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
    }
}
