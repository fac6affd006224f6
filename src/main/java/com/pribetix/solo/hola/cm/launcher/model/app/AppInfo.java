/*
 * Describes one launchable activity for a given user. The constructor takes the component, install
 * time and system flag from the AppItemInfo, lets the IconCache fill the title, icon and badge,
 * and builds the standard launch intent. makeShortcut turns the app into a ShortcutInfo for the
 * workspace. getKey gives the "package#class" form that the loader compares across reloads.
 */
package com.pribetix.solo.hola.cm.launcher.model.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import com.pribetix.solo.hola.cm.launcher.compat.AppItemInfo;
import com.pribetix.solo.hola.cm.launcher.compat.UserKey;
import com.pribetix.solo.hola.cm.launcher.model.IconCache;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

import java.util.HashMap;

/**
 * A launchable activity, as listed in all apps. Title, icon and badge come from the IconCache.
 */
public class AppInfo extends LauncherItemInfo {
    public ComponentName componentName;
    public Intent intent;
    public CharSequence title;
    public Bitmap icon;
    public CharSequence badge;
    public long firstInstallTime;
    // 1 = system app, which cannot be uninstalled
    public int flags;

    public AppInfo(Context context, AppItemInfo info, UserKey user, IconCache iconCache, HashMap labelCache) {
        this.componentName = info.getComponent();
        this.itemType = ITEM_TYPE_APPLICATION;
        this.user = user;
        this.firstInstallTime = info.getFirstInstallTime();
        // Only FLAG_SYSTEM sets flags to 1; every other app keeps 0.
        if ((info.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            this.flags = 1;
        }
        iconCache.populateItemInfo(this, info, labelCache);
        this.intent = makeLaunchIntent(componentName);
    }

    public static Intent makeLaunchIntent(ComponentName componentName) {
        // FLAG_ACTIVITY_NEW_TASK starts the app in its own task, and RESET_TASK_IF_NEEDED lets an
        // existing task of the app be reset when it is brought to the front.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * A new workspace item for the same app; its intent is a copy.
     */
    public ShortcutInfo makeShortcut() {
        ShortcutInfo shortcutInfo = new ShortcutInfo();
        shortcutInfo.itemType = ITEM_TYPE_APPLICATION;
        shortcutInfo.user = user;
        shortcutInfo.title = title;
        // Copied, so edits to the shortcut's intent do not change this app's intent.
        shortcutInfo.intent = new Intent(intent);
        // The bitmap is passed as the same object, not copied.
        shortcutInfo.setIcon(icon);
        return shortcutInfo;
    }

    public String getKey() {
        // Example: package com.a with class com.a.Main gives "com.a#com.a.Main", the same form
        // ShortcutInfo.getKey builds.
        return componentName.getPackageName() + "#" + componentName.getClassName();
    }
}
