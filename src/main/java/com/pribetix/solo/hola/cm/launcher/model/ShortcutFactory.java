package com.pribetix.solo.hola.cm.launcher.model;

import android.content.ComponentName;

import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

/**
 * Builds workspace shortcuts from the stored key form.
 */
public class ShortcutFactory {

    /**
     * Builds the launch shortcut of the component named by a "package#class" key; title and icon
     * come from the IconCache.
     */
    public static ShortcutInfo fromKey(String key) {
        // Split at the first '#': "com.a#com.a.Main" gives package "com.a" and class "com.a.Main".
        // With no '#', sep is -1 and substring throws.
        int sep = key.indexOf('#');
        ShortcutInfo info = new ShortcutInfo();
        info.itemType = LauncherItemInfo.ITEM_TYPE_APPLICATION;
        info.intent = AppInfo.makeLaunchIntent(new ComponentName(key.substring(0, sep), key.substring(sep + 1)));
        // info.user is the current user, set by the field default.
        AppData.getInstance().getIconCache().populateShortcut(info, info.intent, info.user, true);
        return info;
    }
}
