/*
 * Single process-wide entry point for widget provider operations. One subclass serves Lollipop and
 * later and handles user profiles; another serves older platforms. getInstance builds the right
 * subclass once and gives the same object to every caller. The shared AppWidgetManager lookup
 * lives here, while icon, label, badge, binding, configuration and preview work is left to the
 * subclasses.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.pribetix.solo.hola.cm.launcher.model.IconCache;
import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;

import java.util.List;

public abstract class AppWidgetHelper {
    final Context context;
    final AppWidgetManager manager;

    private static final Object lock = new Object();
    private static AppWidgetHelper instance;

    AppWidgetHelper(Context context){
        this.context = context;
        this.manager = AppWidgetManager.getInstance(context);
    }

    public static AppWidgetHelper getInstance(Context context) {
        // The lock ensures the instance is created only once even if threads race. The application
        // context is stored so the singleton does not keep an Activity alive, and contexts passed
        // on later calls are ignored.
        synchronized (lock) {
            if (instance == null) {
                if (ViewLayerUtils.isAtLeastLollipop()) {
                    instance = new ProfileAppWidgetHelper(context.getApplicationContext());
                } else {
                    instance = new LegacyAppWidgetHelper(context.getApplicationContext());
                }
            }
            return instance;
        }
    }

    public AppWidgetProviderInfo getInfo(int appWidgetId){
        return manager.getAppWidgetInfo(appWidgetId);
    }

    public abstract Drawable loadIcon(AppWidgetProviderInfo info,IconCache iconCache);
    public abstract String loadLabel(AppWidgetProviderInfo info);
    public abstract Bitmap badgeBitmap(AppWidgetProviderInfo info, Bitmap bitmap);
    public abstract List getInstalledProviders();
    public abstract boolean bindWidget(int appWidgetId, AppWidgetProviderInfo info, Bundle options);
    public abstract void startConfigure(AppWidgetProviderInfo info, int appWidgetId, Activity activity,
                                        AppWidgetHost host, int requestCode);

    public abstract UserKey getUserProfile(AppWidgetProviderInfo info);

    public abstract Drawable loadPreview(AppWidgetProviderInfo appWidgetProviderInfo);

}
