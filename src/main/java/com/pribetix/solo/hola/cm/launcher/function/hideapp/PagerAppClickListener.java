package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

/**
 * Clickhandler for new app selection view.
 */
class PagerAppClickListener implements View.OnClickListener {
    final PagerViewSelectApp app;

    PagerAppClickListener(PagerViewSelectApp selectApp) {
        app = selectApp;
    }

    @Override
    public void onClick(View view) {
        BubbleTextView bubbleTextView = (BubbleTextView) view;
        // The mark is set even when the app is not added, so the icon shows selected either way.
        bubbleTextView.setSelectedMark(true);
        bubbleTextView.invalidate();
        com.pribetix.solo.hola.cm.launcher.model.app.AppInfo info = (com.pribetix.solo.hola.cm.launcher.model.app.AppInfo) view.getTag();
        // Apps already in allApps or already picked are not added again, keeping selectedApps free
        // of duplicates.
        if ((!this.app.selectedApps.contains(info)) && (!this.app.allApps.contains(info))) {
            this.app.selectedApps.add(info);
        }
    }
}
