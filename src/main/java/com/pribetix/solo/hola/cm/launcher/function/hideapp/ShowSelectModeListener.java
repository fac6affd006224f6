/*
 * Opens the lock-mode chooser. Each click builds a fresh SelectModeDialog and stores it and its
 * views on PrivateAppActivity. It then highlights the option that matches the static lock state
 * and mode, wires the cancel and three option handlers, and shows the dialog. The option handlers
 * reach the dialog's views through this listener's activity, so those fields are filled before
 * show() lets any of them run.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetix.solo.hola.cm.launcher.R;

class ShowSelectModeListener implements View.OnClickListener {
    final PrivateAppActivity activity;

    ShowSelectModeListener(PrivateAppActivity privateAppActivity) {
        activity = privateAppActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectModeDialog = new SelectModeDialog(activity, activity);
        this.activity.selectModeDialog.setCanceledOnTouchOutside(true);
        this.activity.noPasswordImage = ((ImageView) this.activity.selectModeDialog.findViewById(R.id.img_nopwd));
        this.activity.patternImage = ((ImageView) this.activity.selectModeDialog.findViewById(R.id.img_patternpwd));
        this.activity.pinImage = ((ImageView) this.activity.selectModeDialog.findViewById(R.id.img_numpwd));
        this.activity.dialogCancelButton = ((Button) this.activity.selectModeDialog.findViewById(R.id.btn_patterncancel));
        this.activity.noPasswordOption = ((LinearLayout) this.activity.selectModeDialog.findViewById(R.id.ll_selectnopwd));
        this.activity.patternOption = ((LinearLayout) this.activity.selectModeDialog.findViewById(R.id.ll_selectpattern));
        this.activity.pinOption = ((LinearLayout) this.activity.selectModeDialog.findViewById(R.id.ll_selectnum));
        // When the lock is off, no-password is shown as selected whatever lockMode holds.
        if (!PrivateAppActivity.lockState) {
            activity.noPasswordImage.setBackgroundResource(R.drawable.unlock_image_icon_selected);
            activity.patternImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
            activity.pinImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
        } else {
            // lockMode 1 selects pattern and 2 selects pin. Any other value, with the lock on,
            // leaves the icons as the layout draws them.
            switch (PrivateAppActivity.lockMode) {
                case 1:
                    activity.noPasswordImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    activity.patternImage.setBackgroundResource(R.drawable.unlock_image_icon_selected);
                    activity.pinImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    break;
                case 2:
                    activity.noPasswordImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    activity.patternImage.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    activity.pinImage.setBackgroundResource(R.drawable.unlock_image_icon_selected);
                    break;
            }
        }

        // Each handler receives this listener and reaches the activity through it. For example,
        // NumModeClickListener saves the pin choice and repaints pinImage.
        this.activity.dialogCancelButton.setOnClickListener(new DismissDialogListener(this));
        this.activity.noPasswordOption.setOnClickListener(new NoPasswordClickListener(this));
        this.activity.patternOption.setOnClickListener(new PatternModeClickListener(this));
        this.activity.pinOption.setOnClickListener(new NumModeClickListener(this));
        this.activity.selectModeDialog.show();
    }
}
