/*
 * Profile-neutral view of a launchable activity, giving its component, icon, owning user, label,
 * app info and install time. The package-private constructor keeps subclasses inside this package.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public abstract class AppItemInfo {
    AppItemInfo(){}

    public abstract ComponentName getComponent();
    public abstract Drawable getIcon(int density);

    public abstract UserKey getUserProfile();

    public abstract CharSequence getLabel();

    public abstract ApplicationInfo getApplicationInfo();

    public abstract long getFirstInstallTime();
}
