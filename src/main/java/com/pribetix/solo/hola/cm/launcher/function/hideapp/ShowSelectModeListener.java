package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetix.solo.hola.cm.launcher.R;

/**
 * Builds a new mode dialog on each click and marks the current lock mode.
 */
class ShowSelectModeListener implements View.OnClickListener {
    final PrivateAppActivity activity;

    ShowSelectModeListener(PrivateAppActivity privateAppActivity) {
        activity = privateAppActivity;
    }

    @Override
    public void onClick(View view) {
        // A fresh dialog replaces the previous one on every click, and all view fields below are
        // rebound to it.
        this.activity.appDataHolder = new SelectModeDialog(activity, activity);
        this.activity.appDataHolder.setCanceledOnTouchOutside(true);
        this.activity.imageOne = ((ImageView) this.activity.appDataHolder.findViewById(R.id.img_nopwd));
        this.activity.imageTwo = ((ImageView) this.activity.appDataHolder.findViewById(R.id.img_patternpwd));
        this.activity.imageThree = ((ImageView) this.activity.appDataHolder.findViewById(R.id.img_numpwd));
        this.activity.actionButton = ((Button) this.activity.appDataHolder.findViewById(R.id.btn_patterncancel));
        this.activity.numLockLayout = ((LinearLayout) this.activity.appDataHolder.findViewById(R.id.ll_selectnopwd));
        this.activity.lockOptionLayout = ((LinearLayout) this.activity.appDataHolder.findViewById(R.id.ll_selectpattern));
        this.activity.extraLayout = ((LinearLayout) this.activity.appDataHolder.findViewById(R.id.ll_selectnum));
        // With the lock off, the no-password option is marked regardless of lockMode.
        if (!PrivateAppActivity.lockState) {
            activity.imageOne.setBackgroundResource(R.drawable.unlock_image_icon_selected);
            activity.imageTwo.setBackgroundResource(R.drawable.unlock_image_icon_close);
            activity.imageThree.setBackgroundResource(R.drawable.unlock_image_icon_close);
        } else {
            // lockMode 1 marks pattern and 2 marks number; any other value leaves the images as
            // they are in the layout.
            switch (PrivateAppActivity.lockMode) {
                case 1:
                    activity.imageOne.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    activity.imageTwo.setBackgroundResource(R.drawable.unlock_image_icon_selected);
                    activity.imageThree.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    break;
                case 2:
                    activity.imageOne.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    activity.imageTwo.setBackgroundResource(R.drawable.unlock_image_icon_close);
                    activity.imageThree.setBackgroundResource(R.drawable.unlock_image_icon_selected);
                    break;
            }
        }

        // Listeners get this instance so they can reach the activity and its dialog fields.
        this.activity.actionButton.setOnClickListener(new DismissDialogListener(this));
        this.activity.numLockLayout.setOnClickListener(new NoPasswordClickListener(this));
        this.activity.lockOptionLayout.setOnClickListener(new PatternModeClickListener(this));
        this.activity.extraLayout.setOnClickListener(new NumModeClickListener(this));
        this.activity.appDataHolder.show();
    }
}
