/*
 * Callbacks for package changes within a user profile. The array variants report several packages
 * at once, together with a replacing flag.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

public interface LauncherAppsListener {

    void onPackageRemoved(String packageName, UserKey user);

    void onPackageAdded(String packageName, UserKey user);

    void onPackageChanged(String packageName, UserKey user);

    void onPackagesAvailable(String[] packageNames, UserKey user, boolean replacing);

    void onPackagesUnavailable(String[] packageNames, UserKey user, boolean replacing);
}
