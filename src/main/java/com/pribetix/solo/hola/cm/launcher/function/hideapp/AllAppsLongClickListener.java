/*
 * Turns a long press on a hidden app into edit and selection mode. It sets the two static flags on
 * PrivateAppActivity, then puts every cell in the activity's appCellViews into delete mode and
 * redraws each one.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

/**
 * Long click handler for apps in the hidden apps list.
 */
class AllAppsLongClickListener implements View.OnLongClickListener {
    final PrivateAppActivity activity;

    AllAppsLongClickListener(PrivateAppActivity privateAppActivity) {
        activity = privateAppActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        // These flags are static, so later binds see them too: PrivateAppAdapter reads editMode,
        // and selectionMode stops launches and lets unhide touches act.
        PrivateAppActivity.editMode = true;
        PrivateAppActivity.selectionMode = true;
        for (int i = 0; i < this.activity.appCellViews.size(); i = i + 1) {
            BubbleTextView bubbleTextView = (BubbleTextView) this.activity.appCellViews.get(i);
            bubbleTextView.setDeleteMode(true);
            bubbleTextView.invalidate();
        }
        return true;
    }
}
