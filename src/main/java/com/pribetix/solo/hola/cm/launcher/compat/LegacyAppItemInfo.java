/*
 * AppItemInfo for platforms before Lollipop, built from a PackageManager ResolveInfo. Label, icon,
 * app info and install time are read through the PackageManager, and the current user is always
 * reported as the owner.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class LegacyAppItemInfo extends AppItemInfo {
    private ComponentName componentName;
    private ActivityInfo activityInfo;
    private PackageManager  packageManager;

    LegacyAppItemInfo(Context context,final ResolveInfo info){
        this.activityInfo = info.activityInfo;
        // The component is built once from the activity's package name and class name.
        this.componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        this.packageManager = context.getPackageManager();
    }

    @Override
    public ComponentName getComponent() {
        return componentName;
    }

    @Override
    public Drawable getIcon(int density) {
        return getIconForDensity(density);
    }

    /**
     * getIconResource falls back to the application icon, so 0 means neither the activity nor the
     * app sets one and the code goes straight to the system default. A missing package or missing
     * drawable also leaves d null and ends on the system default icon at the requested density.
     */
    public Drawable getIconForDensity(int density) {
        Drawable d = null;
        if (activityInfo.getIconResource() != 0) {
            Resources resources = null;
            try {
                resources = packageManager.getResourcesForApplication(activityInfo.packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (resources != null) {
                try {
                    d = resources.getDrawableForDensity(activityInfo.getIconResource(), density);
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
        if (d == null) {
            d = Resources.getSystem().getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density);
        }
        return d;
    }

    @Override
    public UserKey getUserProfile() {
        return UserKey.current();
    }

    @Override
    public CharSequence getLabel() {
        return activityInfo.loadLabel(packageManager);
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return activityInfo.applicationInfo;
    }

    @Override
    public long getFirstInstallTime() {
        // Returns 0 when the package cannot be found.
        long result = 0;
        try {
            PackageInfo info = packageManager.getPackageInfo(activityInfo.packageName, 0);
            if (info != null) {
                result = info.firstInstallTime;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return result;
    }
}
