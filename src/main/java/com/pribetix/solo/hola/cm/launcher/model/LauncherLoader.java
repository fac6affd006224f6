/*
 * Builds the launcher's app list and home-screen items and keeps them current. startLoader clears
 * and refills AppData.apps for the current user, then loads the stored items matched against that
 * list. It then calls bindScreens, bindItems, bindAppsAdded on a first install, and
 * finishBindingItems, in that order. As a LauncherAppsHelper listener it edits AppData.apps on
 * package events and passes each change to the launcher's bind methods. AppData.init must run
 * first, because loading uses its icon cache.
 */
package com.pribetix.solo.hola.cm.launcher.model;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.compat.AppItemInfo;
import com.pribetix.solo.hola.cm.launcher.compat.LauncherAppsHelper;
import com.pribetix.solo.hola.cm.launcher.compat.LauncherAppsListener;
import com.pribetix.solo.hola.cm.launcher.compat.UserKey;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Reads the launchable apps into AppData.apps and the stored items, and hands them to the
 * launcher's bind calls; later package changes reach the launcher the same way.
 */
public class LauncherLoader implements LauncherAppsListener {
    private final Launcher launcher;
    private final LauncherAppsHelper appsHelper;

    public LauncherLoader(Launcher launcher) {
        this.launcher = launcher;
        // Registered in the constructor, so package events can arrive as soon as the loader
        // exists; stop must be called to unregister it.
        appsHelper = LauncherAppsHelper.getInstance(launcher);
        appsHelper.addListener(this);
    }

    public void stop() {
        appsHelper.removeListener(this);
    }

    /** Binds the stored pages and items; on the first start every app gets an icon as well. */
    public void startLoader(boolean firstInstall) {
        // The list is cleared first so that a second start does not leave duplicate apps.
        AppData.apps.clear();
        addApps(loadApps(null, UserKey.current()));
        // The store needs the fresh app list, because stored icons whose app is not in it are
        // dropped.
        ArrayList<LauncherItemInfo> items = launcher.store.load(AppData.apps);
        // Distinct screen ids sorted ascending; items on screens 2, 0 and 2 give [0, 2].
        ArrayList<Long> screenIds = new ArrayList<Long>();
        for (LauncherItemInfo info : items) {
            if (!screenIds.contains(info.screenId)) {
                screenIds.add(info.screenId);
            }
        }
        Collections.sort(screenIds);
        launcher.bindScreens(screenIds);
        launcher.bindItems(items, 0, items.size(), false);
        if (firstInstall) {
            // On a first install every app is passed as added, in a copy of AppData.apps, so later
            // edits of the shared list do not reach it.
            launcher.bindAppsAdded(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList<AppInfo>(AppData.apps));
        }
        launcher.finishBindingItems(false);
    }

    /** The launchable activities of the package, or of all packages when it is null. */
    private ArrayList<AppInfo> loadApps(String packageName, UserKey user) {
        // The label cache is shared only by the AppInfos built in this call.
        HashMap labelCache = new HashMap();
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (Object info : appsHelper.getActivityList(packageName, user)) {
            apps.add(new AppInfo(launcher, (AppItemInfo) info, user, AppData.getInstance().getIconCache(), labelCache));
        }
        return apps;
    }

    /** Adds to AppData.apps, kept in title order. */
    private static void addApps(List<AppInfo> apps) {
        AppData.apps.addAll(apps);
        // The list is re-sorted after each add, by title and ignoring case, so "maps" comes before
        // "Music".
        Collections.sort(AppData.apps, (a, b) -> a.title.toString().compareToIgnoreCase(b.title.toString()));
    }

    private static ArrayList<AppInfo> removeApps(List<String> packageNames, UserKey user) {
        ArrayList<AppInfo> removed = new ArrayList<AppInfo>();
        for (AppInfo app : AppData.apps) {
            // Matches on both package and user, so the same package under another user is kept.
            if (packageNames.contains(app.componentName.getPackageName()) && user.equals(app.user)) {
                removed.add(app);
            }
        }
        // Removed after the loop, because removing while iterating would throw
        // ConcurrentModificationException.
        AppData.apps.removeAll(removed);
        return removed;
    }

    @Override
    public void onPackageRemoved(String packageName, UserKey user) {
        ArrayList<String> packageNames = new ArrayList<String>(Arrays.asList(packageName));
        launcher.bindComponentsRemoved(packageNames, removeApps(packageNames, user), user);
    }

    @Override
    public void onPackageAdded(String packageName, UserKey user) {
        ArrayList<AppInfo> added = loadApps(packageName, user);
        addApps(added);
        launcher.bindAppsAdded(new ArrayList(), new ArrayList(), new ArrayList(), added);
    }

    /** The package's apps are read again: icons and titles follow, activities gone leave. */
    @Override
    public void onPackageChanged(String packageName, UserKey user) {
        // The cached icons and labels are dropped first, so the reload below reads fresh ones.
        AppData.getInstance().getIconCache().removePackage(packageName, user);
        // Example: if the package had activities A and B and now has only A, A is rebound as
        // updated and B is reported as gone.
        ArrayList<AppInfo> old = removeApps(Arrays.asList(packageName), user);
        ArrayList<AppInfo> now = loadApps(packageName, user);
        addApps(now);
        HashSet<String> keys = new HashSet<String>();
        for (AppInfo app : now) {
            keys.add(app.getKey());
        }
        ArrayList<AppInfo> gone = new ArrayList<AppInfo>();
        for (AppInfo app : old) {
            if (!keys.contains(app.getKey())) {
                gone.add(app);
            }
        }
        // Updated apps are bound before the gone ones; the removal passes no package names, so
        // only the listed components are removed.
        launcher.bindAppsUpdated(now);
        launcher.bindComponentsRemoved(new ArrayList(), gone, user);
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserKey user, boolean replacing) {
        for (String packageName : packageNames) {
            // A replacing event is an update of an installed package, so it takes the changed path
            // instead of adding the apps again.
            if (replacing) {
                onPackageChanged(packageName, user);
            } else {
                onPackageAdded(packageName, user);
            }
        }
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserKey user, boolean replacing) {
        // While replacing, nothing is removed, since onPackagesAvailable treats the returning
        // package as changed.
        if (!replacing) {
            ArrayList<String> names = new ArrayList<String>(Arrays.asList(packageNames));
            launcher.bindComponentsRemovedWithReason(names, removeApps(names, user), user, REASON_UNAVAILABLE);
        }
    }

    /**
     * Reason passed along with packages that became unavailable.
     */
    public static final int REASON_UNAVAILABLE = 1;
}
