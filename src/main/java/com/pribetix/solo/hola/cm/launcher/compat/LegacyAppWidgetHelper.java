/*
 * Widget helper for platforms before Lollipop, where only the current user is handled. Labels,
 * icons and previews come straight from the provider info, IconCache and PackageManager. Bitmaps
 * are returned without a badge, and configuration is started with an explicit intent.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import com.pribetix.solo.hola.cm.launcher.model.IconCache;
import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;

import java.util.List;

class LegacyAppWidgetHelper extends  AppWidgetHelper {

    LegacyAppWidgetHelper(Context context) {
        super(context);
    }

    @Override
    public Bitmap badgeBitmap(AppWidgetProviderInfo info, Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public Drawable loadIcon(AppWidgetProviderInfo info,IconCache iconCache) {
        // Looks up the icon in the IconCache by the provider's package and its icon resource id.
        return iconCache.getDrawableForPackage(info.provider.getPackageName(), info.icon);
    }

    @Override
    public String loadLabel(AppWidgetProviderInfo info) {
        // The provider's label is returned with surrounding whitespace removed.
        return info.label.trim();
    }

    @Override
    public List getInstalledProviders() {
        return manager.getInstalledProviders();
    }

    @Override
    public void startConfigure(AppWidgetProviderInfo info, int appWidgetId, Activity activity,
                               AppWidgetHost host, int requestCode) {
        // The configure activity named by the provider receives the widget id as an extra, and the
        // result comes back under requestCode.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
        intent.setComponent(info.configure);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        ViewLayerUtils.startActivityForResultSafely(activity, intent, requestCode);
    }

    @Override
    public boolean bindWidget(int appWidgetId, AppWidgetProviderInfo info, Bundle options) {
        // The overload that takes an options Bundle exists only from API 17, so older devices bind
        // without the options.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return manager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider);
        } else {
            return manager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider, options);
        }
    }

    @Override
    public UserKey getUserProfile(AppWidgetProviderInfo info) {
        return UserKey.current();
    }

    @Override
    public Drawable loadPreview(AppWidgetProviderInfo info) {
        // Passing a null ApplicationInfo makes PackageManager look the package up itself by name.
        return context.getPackageManager().getDrawable(info.provider.getPackageName(),
                info.previewImage, null);
    }

}
