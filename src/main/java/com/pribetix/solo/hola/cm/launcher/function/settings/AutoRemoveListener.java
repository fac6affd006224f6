/*
 * Flips the auto-remove preference, which defaults to true, when its toggle row is tapped. It then
 * swaps the row's switch icon to match and re-sets the adapter so the list redraws.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import com.pribetix.solo.hola.cm.launcher.R;

class AutoRemoveListener implements ItemAction {
    final SettingActivity activity;
    AutoRemoveListener(SettingActivity paramActivity){
        this.activity = paramActivity;
    }

    public void perform(Object obj) {
        boolean isAutoRemove = this.activity.prefs.getBoolean("is_auto_remove_vacany", true);
        activity.prefs.edit().putBoolean("is_auto_remove_vacany", !isAutoRemove).apply();
        // apply() updates the in-memory preferences at once, so this read already sees the flipped
        // value.
        activity.autoRemoveItem.setRightIconRes(activity.prefs.getBoolean("is_auto_remove_vacany", true) ? R.drawable.ic_set_switch_on : R.drawable.ic_set_switch_off);
        activity.settingList.setAdapter(activity.adapter);
    }
}
