/*
 * AppItemInfo for Lollipop and later, backed by a LauncherActivityInfo, that passes each query
 * straight to it.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

public class LauncherAppItemInfo extends AppItemInfo {
    private LauncherActivityInfo launcherActivityInfo;
    LauncherAppItemInfo(LauncherActivityInfo info){
        this.launcherActivityInfo = info;
    }

    @Override
    public ComponentName getComponent() {
        return launcherActivityInfo.getComponentName();
    }

    @Override
    public Drawable getIcon(int density) {
        // Returns the activity icon with any profile badge already applied, at the requested
        // density.
        return launcherActivityInfo.getBadgedIcon(density);
    }

    @Override
    public UserKey getUserProfile() {
        // The owning user comes from the activity info, so apps in another profile report that
        // profile rather than the current one.
        return UserKey.of(launcherActivityInfo.getUser());
    }

    @Override
    public CharSequence getLabel() {
        return launcherActivityInfo.getLabel();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return launcherActivityInfo.getApplicationInfo();
    }

    @Override
    public long getFirstInstallTime() {
        return launcherActivityInfo.getFirstInstallTime();
    }
}
