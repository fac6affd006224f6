/*
 * Opens the rating dialog from the settings activity when the rate row is tapped.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import com.pribetix.solo.hola.cm.launcher.view.RateDialog;

class ShowRateListener implements ItemAction {
    ShowRateListener(SettingActivity paramActivity){
        this.activity = paramActivity;
    }
    final SettingActivity activity;
    public void perform(Object obj){
        RateDialog.showRateDialog(this.activity);
    }
}
