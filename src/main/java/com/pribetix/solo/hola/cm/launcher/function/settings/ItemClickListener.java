/*
 * Routes a list tap to the SettingItem at the same index in the list it was given, and that item
 * decides what the tap does. Spacer rows receive the tap too, but do nothing with it.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SettingActivity activity;
    final ArrayList items;

    ItemClickListener(SettingActivity activityParam, ArrayList items) {
        this.activity = activityParam;
        this.items = items;
    }

    public void onItemClick(AdapterView adapterView, View view, int itemIndex, long l) {
        SettingItem curItem = (SettingItem) this.items.get(itemIndex);
        curItem.activate(view);
    }
}
