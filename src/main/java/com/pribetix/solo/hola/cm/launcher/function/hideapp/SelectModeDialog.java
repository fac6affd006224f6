/*
 * Builds the lock-mode chooser as a centred dialog from the privateapp_dialog_selectmode layout,
 * using the CustomDialog style unless another theme is passed.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.pribetix.solo.hola.cm.launcher.R;

/**
 * Dialog for password mode selection.
 */
public class SelectModeDialog extends Dialog {
    final PrivateAppActivity activity;

    public SelectModeDialog(PrivateAppActivity privateAppActivity, Context context) {
        this(privateAppActivity, context, R.style.CustomDialog);
    }

    public SelectModeDialog(PrivateAppActivity privateAppActivity, Context context, int theme) {
        super(context, theme);
        activity = privateAppActivity;
        // The content is set in the constructor, so callers can look up its views right after
        // construction, as ShowSelectModeListener does.
        setContentView(R.layout.privateapp_dialog_selectmode);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }
}
