/*
 * Serves the same queries through the platform LauncherApps service and passes each UserKey's
 * handle, so any profile can be addressed. Each listener is wrapped in a Callback that turns
 * UserHandle into UserKey. The map from listener to callback lets removeListener find the exact
 * object to unregister.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lollipop variant over LauncherApps, which sees the activities of every user profile.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ModernLauncherApps extends LauncherAppsHelper {
    private final LauncherApps launcherApps;
    /**
     * Guarded by synchronizing on the map itself; the service calls stay outside the lock.
     */
    private final HashMap<LauncherAppsListener, LauncherApps.Callback> callbacks = new HashMap<>();

    ModernLauncherApps(Context context) {
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    @Override
    public AppItemInfo resolveActivity(Intent intent, UserKey key) {
        LauncherActivityInfo info = launcherApps.resolveActivity(intent, key.getUser());
        // When the service resolves no activity, the method returns null.
        return info == null ? null : new LauncherAppItemInfo(info);
    }

    @Override
    public List getActivityList(String packageName, UserKey key) {
        List<AppItemInfo> list = new ArrayList<>();
        // Each platform entry is wrapped, so callers get the same AppItemInfo type as on the
        // PackageManager path.
        for (LauncherActivityInfo info : launcherApps.getActivityList(packageName, key.getUser())) {
            list.add(new LauncherAppItemInfo(info));
        }
        return list;
    }

    @Override
    public void startActivity(ComponentName componentName, UserKey key, Rect sourceBounds, Bundle opts) {
        // The service starts the component as that user's main activity, and the bounds and
        // options are passed through.
        launcherApps.startMainActivity(componentName, key.getUser(), sourceBounds, opts);
    }

    @Override
    public void addListener(LauncherAppsListener listener) {
        // A new wrapper is made on each call; the map keeps it so the same object can be
        // unregistered later.
        Callback callback = new Callback(listener);
        synchronized (callbacks) {
            callbacks.put(listener, callback);
        }
        launcherApps.registerCallback(callback);
    }

    @Override
    public void removeListener(LauncherAppsListener listener) {
        LauncherApps.Callback callback;
        synchronized (callbacks) {
            callback = callbacks.remove(listener);
        }
        // A listener that was never added, or was already removed, finds no callback, and nothing
        // is unregistered.
        if (callback != null) {
            launcherApps.unregisterCallback(callback);
        }
    }

    @Override
    public boolean isActivityEnabled(ComponentName componentName, UserKey key) {
        return launcherApps.isActivityEnabled(componentName, key.getUser());
    }

    @Override
    public boolean isPackageAvailable(String packageName, UserKey key) {
        return launcherApps.isPackageEnabled(packageName, key.getUser());
    }

    /**
     * Forwards the platform callbacks with the user wrapped in a UserKey.
     */
    private static class Callback extends LauncherApps.Callback {
        private final LauncherAppsListener listener;

        Callback(LauncherAppsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            // Every override converts the handle with UserKey.of, which yields null for a null
            // handle.
            listener.onPackageRemoved(packageName, UserKey.of(user));
        }

        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            listener.onPackageAdded(packageName, UserKey.of(user));
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            listener.onPackageChanged(packageName, UserKey.of(user));
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            listener.onPackagesAvailable(packageNames, UserKey.of(user), replacing);
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            listener.onPackagesUnavailable(packageNames, UserKey.of(user), replacing);
        }
    }
}
