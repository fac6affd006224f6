/*
 * Serves launcher queries through the PackageManager: it resolves and lists MAIN/LAUNCHER
 * activities and starts them with plain intents, and every method ignores its UserKey argument.
 * Listeners live in a list guarded by the object's monitor. The first added listener registers one
 * PackageReceiver for package and external-storage broadcasts, and removing the last one
 * unregisters it. Each broadcast becomes listener callbacks for the current user, sent over a copy
 * of the list.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Pre-Lollipop variant over PackageManager and package broadcasts; only the current user exists.
 */
class LegacyLauncherApps extends LauncherAppsHelper {
    private final Context context;
    private final PackageManager packageManager;
    private final List<LauncherAppsListener> listeners = new ArrayList<>();
    private final PackageReceiver receiver = new PackageReceiver();

    LegacyLauncherApps(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public AppItemInfo resolveActivity(Intent intent, UserKey key) {
        ResolveInfo info = packageManager.resolveActivity(intent, 0);
        // When no activity matches, the method returns null instead of an item.
        return info == null ? null : new LegacyAppItemInfo(context, info);
    }

    @Override
    public List getActivityList(String packageName, UserKey key) {
        // Only activities of packageName that carry the launcher category are listed; an empty
        // query gives an empty list, not null.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<AppItemInfo> list = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            list.add(new LegacyAppItemInfo(context, info));
        }
        return list;
    }

    @Override
    public void startActivity(ComponentName componentName, UserKey key, Rect sourceBounds, Bundle opts) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName);
        intent.setSourceBounds(sourceBounds);
        // Starting an activity from a non-activity context needs NEW_TASK, so the flag is set
        // whatever context was given.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, opts);
    }

    /**
     * The package broadcasts are listened to while at least one listener is registered.
     */
    @Override
    public synchronized void addListener(LauncherAppsListener listener) {
        // Null and already-registered listeners are ignored, so registration happens only when the
        // list goes from empty to one.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (listeners.size() == 1) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
                // Package broadcasts carry a package: data URI, so without this scheme the filter
                // would match none of them.
                filter.addDataScheme("package");
                context.registerReceiver(receiver, filter);
                // The storage broadcasts carry no data URI, so they need a second filter without a
                // scheme; the same receiver object is registered under both.
                filter = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
                filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
                context.registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    public synchronized void removeListener(LauncherAppsListener listener) {
        // Unregistering happens only when a present listener was removed and the list is then
        // empty, which pairs with the single registration in addListener; removing an unknown
        // listener does nothing.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean isActivityEnabled(ComponentName componentName, UserKey key) {
        try {
            // A component that no longer exists reports as disabled through the caught exception.
            return packageManager.getActivityInfo(componentName, 0).isEnabled();
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isPackageAvailable(String packageName, UserKey key) {
        return isPackageEnabled(packageManager, packageName, 0);
    }

    /**
     * Dispatch loops over this copy, so a listener may add or remove listeners during a callback
     * without disturbing the loop, and the lock is not held while callbacks run.
     */
    private synchronized List<LauncherAppsListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * An add or removal that is part of an update is reported as a change.
     */
    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            UserKey user = UserKey.current();
            if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)
                    || Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
                String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                boolean available = Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action);
                // Without the extra, replacing takes the availability value: true for AVAILABLE,
                // false for UNAVAILABLE.
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, available);
                for (LauncherAppsListener listener : copyListeners()) {
                    if (available) {
                        listener.onPackagesAvailable(packages, user, replacing);
                    } else {
                        listener.onPackagesUnavailable(packages, user, replacing);
                    }
                }
                return;
            }
            // For package: URIs the scheme-specific part is the bare package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            for (LauncherAppsListener listener : copyListeners()) {
                // Traced cases: CHANGED, or ADDED with replacing, gives onPackageChanged; ADDED
                // alone gives onPackageAdded; REMOVED alone gives onPackageRemoved; REMOVED with
                // replacing reports nothing, leaving the update to the replacing ADDED.
                if (Intent.ACTION_PACKAGE_CHANGED.equals(action) || (replacing && Intent.ACTION_PACKAGE_ADDED.equals(action))) {
                    listener.onPackageChanged(packageName, user);
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    listener.onPackageAdded(packageName, user);
                } else if (!replacing) {
                    listener.onPackageRemoved(packageName, user);
                }
            }
        }
    }
}
