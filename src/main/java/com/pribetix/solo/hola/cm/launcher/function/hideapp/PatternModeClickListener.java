/*
 * Chooses pattern lock. If no pattern is saved yet, it closes the mode dialog and shows the
 * activity's pattern layout so one can be drawn. In every case it saves pattern lock as the active
 * mode, records it in the static fields and marks the pattern option selected.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;

/**
 * Handler for pattern lock mode.
 */
class PatternModeClickListener implements View.OnClickListener {
    final ShowSelectModeListener parent;

    PatternModeClickListener(ShowSelectModeListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View view) {
        // A missing key reads as the empty default, the same as a stored empty value.
        if (parent.activity.prefs.getString("private_app_patternpassword", "").equals("")) {
            parent.activity.selectModeDialog.dismiss();
            this.parent.activity.patternLockLayout.setVisibility(View.VISIBLE);
        }
        // Lock state and model are stored, and followed in memory, even when a pattern already exists.
        parent.activity.prefs.edit().putBoolean("private_app_lockstate", true).apply();
        parent.activity.prefs.edit().putString("private_app_lockmodel", "PATTERNLOCK").apply();
        PrivateAppActivity.lockState = true;
        // lockMode 1 means pattern, matching case 1 in ShowSelectModeListener;
        // NumModeClickListener uses 2 for the pin.
        PrivateAppActivity.lockMode = 1;
        parent.activity.noPasswordImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
        parent.activity.patternImage.setBackgroundResource(R.drawable.unlock_image_icon_selected);
        parent.activity.pinImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
    }
}
