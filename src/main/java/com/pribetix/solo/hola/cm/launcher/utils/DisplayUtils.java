/*
 * Static helpers used across the launcher: the app's version name, UTF-8 URL encoding, finding or
 * resetting the default home app, locale and screen-size queries, dp conversion, and ordering
 * installed apps by recent use. getDefaultLauncherPackage builds on getDefaultLauncherInfo, and
 * startLauncherChooser and resetLauncherComponent work with the same HOME intent and component
 * settings. getVersionName and getDisplayMetrics read the LauncherApplication singleton, so they
 * need the application to exist first.
 */
package com.pribetix.solo.hola.cm.launcher.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import com.pribetix.solo.hola.cm.launcher.LauncherApplication;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DisplayUtils {

    /**
     * Reads versionName for this app's own package; a failed lookup gives an empty string instead
     * of an exception.
     */
    public static String getVersionName() {
        LauncherApplication app = LauncherApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Form-encodes with UTF-8, so a space becomes "+" and "a&b" becomes "a%26b".
     */
    public static String urlEncode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** The home activity the system would start now (the chooser's "android" when no default is set), or null. */
    public static ResolveInfo getDefaultLauncherInfo(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * Null when nothing resolves or the match has no activityInfo; otherwise the package of
     * whatever activity resolved, which may be the chooser rather than a real home app.
     */
    public static String getDefaultLauncherPackage(Context context) {
        ResolveInfo info = getDefaultLauncherInfo(context);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }

    /** Goes home; with no default home app set, the system shows the home chooser. */
    public static void startLauncherChooser(Context context, int flags) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags));
    }

    /** Turns the component off and on again, so the system forgets the preferred home app. */
    public static void resetLauncherComponent(Context context, Class cls) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, cls);
        // Disabling and then re-enabling, both with DONT_KILL_APP, keeps the running launcher
        // process alive through the change.
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public static boolean isChinese(Context context) {
        // Only the language part of the configuration locale is compared, so zh-CN and zh-TW both
        // give true.
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(int dp) {
        // Uses the system resources' density, not a context's: 48 dp at density 2.75 gives
        // round(132.0) = 132 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return LauncherApplication.getInstance().getResources().getDisplayMetrics();
    }

    /** The apps of the list used in the last day, most recent first; empty without usage access. */
    public static List getRecentApps(Context context, ArrayList apps) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The result is copied into a new list so it can be sorted; the query covers the last 24
        // hours in daily buckets.
        List<UsageStats> stats = new ArrayList<UsageStats>(manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DateUtils.DAY_IN_MILLIS, now));
        // Sorts by last use, newest first, so the outer loop below visits packages in recency
        // order.
        Collections.sort(stats, (a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
        List recent = new ArrayList();
        // The stats loop is the outer loop so the output follows recency. contains stops an app
        // appearing twice when its package shows up in several buckets, and every AppInfo of a
        // matching package is added.
        for (UsageStats stat : stats) {
            for (Object app : apps) {
                if (((AppInfo) app).componentName.getPackageName().equals(stat.getPackageName()) && !recent.contains(app)) {
                    recent.add(app);
                }
            }
        }
        return recent;
    }
}
