/*
 * Click listener that calls finish on the AboutActivity it was built with, whichever view was
 * clicked.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;

/**
 * Handler for about activity close click.
 */
class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
