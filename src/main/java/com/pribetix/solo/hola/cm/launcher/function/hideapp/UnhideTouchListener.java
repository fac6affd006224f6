/*
 * Unhides an app from the private grid when, in selection mode, a finger lands in the top-left
 * corner of its icon. It drops the app from privateApps and records its package#class key in
 * removedApps. It then deletes that key from hiddenAppKeys, saves the list and rebuilds the
 * adapter.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.view.MotionEvent;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.grid.DeviceProfile;
import com.pribetix.solo.hola.cm.launcher.model.AppData;

class UnhideTouchListener implements View.OnTouchListener {
    final PrivateAppAdapter adapter;
    final com.pribetix.solo.hola.cm.launcher.model.app.AppInfo info;

    UnhideTouchListener(PrivateAppAdapter appAdapter, com.pribetix.solo.hola.cm.launcher.model.app.AppInfo appInfo) {
        adapter = appAdapter;
        info = appInfo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ((PrivateAppActivity.selectionMode) && (event.getAction() == MotionEvent.ACTION_DOWN)) {
            // Only ACTION_DOWN is tested, so the choice is made at first contact. The corner is
            // iconSizePx*3/5 in integer arithmetic: for example, 96 px gives 57, so x and y from 0
            // to 57 hit.
            DeviceProfile deviceProfile = AppData.getInstance().getDynamicGrid().getDeviceProfile();
            // Touch inside the top-left corner of the icon removes the app from the hidden list
            if ((event.getX() >= 0.0F) &&
                    (event.getX() <= deviceProfile.iconSizePx * 3 / 5) && (event.getY() >= 0.0F) &&
                    (event.getY() <= deviceProfile.iconSizePx * 3 / 5)) {
                adapter.activity.privateApps.remove(this.info);
                // Emptying privateApps turns edit mode off, so the rebuilt grid draws cells
                // without delete badges.
                if (adapter.activity.privateApps.size() == 0)
                    PrivateAppActivity.editMode = false;
                PrivateAppActivity.removedApps.add(info.componentName.getPackageName() + "#" + info.componentName.getClassName());
                for (int i = 0; i < PrivateAppActivity.hiddenAppKeys.size(); i++) {
                    if (PrivateAppActivity.hiddenAppKeys.get(i).equals(info.componentName.getPackageName() + "#" + info.componentName.getClassName())) {
                        // Stepping back after the removal keeps the next entry in the loop, so an
                        // adjacent duplicate key goes too.
                        PrivateAppActivity.hiddenAppKeys.remove(i--);
                    }
                }
                adapter.activity.saveHiddenList(PrivateAppActivity.hiddenAppKeys);
                adapter.activity.setupAdapter();
                // Returning true consumes the touch, so the icon's own click handling does not
                // run; outside the corner, false lets it proceed.
                return true;
            }
        }
        return false;
    }
}
