package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

/**
 * Clickhandler for new app selection view.
 */
class PagerAppClickListener implements View.OnClickListener {
    final PagerViewSelectApp pager;

    PagerAppClickListener(PagerViewSelectApp selectApp) {
        pager = selectApp;
    }

    @Override
    public void onClick(View view) {
        BubbleTextView bubbleTextView = (BubbleTextView) view;
        // The mark is set even when the app is not added, so the icon shows selected either way.
        bubbleTextView.setSelectedMark(true);
        bubbleTextView.invalidate();
        com.pribetix.solo.hola.cm.launcher.model.app.AppInfo info = (com.pribetix.solo.hola.cm.launcher.model.app.AppInfo) view.getTag();
        // Apps already in privateApps or already picked are not added again, keeping selectedApps free
        // of duplicates.
        if ((!this.pager.selectedApps.contains(info)) && (!this.pager.privateApps.contains(info))) {
            this.pager.selectedApps.add(info);
        }
    }
}
