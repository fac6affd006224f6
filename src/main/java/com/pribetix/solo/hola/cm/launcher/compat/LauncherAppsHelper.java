/*
 * Single process-wide access to launchable activities and package state across user profiles.
 * ModernLauncherApps is chosen on Lollipop and later, LegacyLauncherApps before that. Callers
 * resolve and list activities, start them with source bounds and options, and register
 * LauncherAppsListener objects for package changes. isPackageEnabled is the only method
 * implemented in this base class.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;

import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;

import java.util.List;

public abstract class LauncherAppsHelper {
    private static Object lock = new Object();
    private static LauncherAppsHelper instance;

    protected LauncherAppsHelper() {
        //instantiate restrict
    }

    public static LauncherAppsHelper getInstance(Context context) {
        // Created once under the lock from the application context. Later calls return the same
        // instance, whatever context they pass.
        synchronized (lock) {
            if (instance == null) {
                if (ViewLayerUtils.isAtLeastLollipop()) {
                    instance = new ModernLauncherApps(context.getApplicationContext());
                } else {
                    instance = new LegacyLauncherApps(context.getApplicationContext());
                }
            }
            return instance;
        }
    }


    public abstract AppItemInfo resolveActivity(Intent intent, UserKey key);
    public abstract List getActivityList(String packageName, UserKey key);

    public abstract void startActivity(ComponentName componentName, UserKey
            key, Rect sourceBounds, Bundle opts);
    public abstract void addListener(LauncherAppsListener listener);
    public abstract void removeListener(LauncherAppsListener listener);

    public abstract  boolean isActivityEnabled(ComponentName componentName, UserKey key);

    /**
     * Returns true only when the package exists under the given PackageManager flags and its
     * ApplicationInfo is marked enabled. An unknown package yields false instead of an exception.
     */
    public boolean isPackageEnabled(PackageManager pm, String packageName, int flags) {
        boolean result = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, flags);
            if (info != null && info.enabled) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return result;
    }

    public abstract  boolean isPackageAvailable(String packageName, UserKey key);
}
