package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;

/**
 * Handler for number lock mode.
 */
class NumModeClickListener implements View.OnClickListener {
    final ShowSelectModeListener parent;

    NumModeClickListener(ShowSelectModeListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(View view) {
        // With no stored pin, the dialog closes and the pin setup layout opens.
        if (parent.activity.prefs.getString("private_app_password", "").equals("")) {
            parent.activity.selectModeDialog.dismiss();
            this.parent.activity.setPasswordLayout.setVisibility(View.VISIBLE);
            parent.activity.prefs.edit().putBoolean("private_app_lockstate", true).apply();
            parent.activity.prefs.edit().putString("private_app_lockmodel", "NUMLOCK").apply();
        }
        // The same two preferences are written again here on every click, and the lock state and
        // mode follow them even when a pin is already stored.
        parent.activity.prefs.edit().putBoolean("private_app_lockstate", true).apply();
        parent.activity.prefs.edit().putString("private_app_lockmodel", "NUMLOCK").apply();
        PrivateAppActivity.lockState = true;
        // lockMode 2 is what ShowSelectModeListener reads as number mode.
        PrivateAppActivity.lockMode = 2;
        parent.activity.noPasswordImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
        parent.activity.patternImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
        parent.activity.pinImage.setBackgroundResource(R.drawable.unlock_image_icon_selected);
    }
}
