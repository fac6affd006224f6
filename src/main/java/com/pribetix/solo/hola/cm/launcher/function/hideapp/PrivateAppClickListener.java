/*
 * Marks a tapped app in PrivateAppActivity as selected. Each tap adds its AppInfo to selectedApps,
 * and apps not yet private also go into pendingApps.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

class PrivateAppClickListener implements View.OnClickListener {
    final PrivateAppActivity activity;

    PrivateAppClickListener(PrivateAppActivity privateAppActivity) {
        activity = privateAppActivity;
    }

    @Override
    public void onClick(View view) {
        BubbleTextView bubbleTextView = (BubbleTextView) view;
        bubbleTextView.setSelectedMark(true);
        bubbleTextView.invalidate();
        com.pribetix.solo.hola.cm.launcher.model.app.AppInfo info = (com.pribetix.solo.hola.cm.launcher.model.app.AppInfo) view.getTag();
        // selectedApps gets the app whether or not it is already private; only apps outside
        // privateApps reach pendingApps.
        activity.selectedApps.add(info);
        if (!activity.privateApps.contains(info)) {
            activity.pendingApps.add(info);
        }
    }
}
