package com.pribetix.solo.hola.cm.launcher.model;

import android.content.Context;

import com.pribetix.solo.hola.cm.launcher.grid.DynamicGrid;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

import java.util.ArrayList;

/**
 * Process-wide state: the icon cache, the device grid and the list of launchable apps.
 */
public class AppData {
    /**
     * Null until init runs, so getInstance returns null before then.
     */
    private static AppData instance;

    // All launchable apps, filled by the loader.
    public static ArrayList<AppInfo> apps = new ArrayList<AppInfo>();

    private final DynamicGrid dynamicGrid;
    private final IconCache iconCache;

    private AppData(Context context) {
        this.dynamicGrid = new DynamicGrid(context);
        this.iconCache = new IconCache(context);
    }

    /**
     * Keeps only the application context; the Application calls this before anything else.
     */
    public static void init(Context context) {
        // Calling this again replaces the instance, with a new grid and icon cache.
        instance = new AppData(context.getApplicationContext());
    }

    public static AppData getInstance() {
        return instance;
    }

    /**
     * Empties only the icon cache; the instance and AppData.apps stay.
     */
    public void release() {
        iconCache.clear();
    }

    public static String getPrefsName() {
        return "com.pribetix.solo.hola.cm.launcher.prefs";
    }

    public DynamicGrid getDynamicGrid() {
        return dynamicGrid;
    }

    public IconCache getIconCache() {
        return iconCache;
    }

}
