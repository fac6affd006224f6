/*
 * Widget helper for Lollipop and later, where widget providers can belong to several user
 * profiles. Providers are gathered from every profile of the user, and binding passes the
 * provider's own profile. Bitmaps from providers in another profile get the system profile badge
 * drawn into a bottom corner. Labels, icons and previews use the provider info's own loaders, and
 * configuration goes through the AppWidgetHost.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.IconCache;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ProfileAppWidgetHelper extends AppWidgetHelper {
    private final PackageManager packageManager;
    private final UserManager userManager;

    ProfileAppWidgetHelper(Context context) {
        super(context);
        packageManager = context.getPackageManager();
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }


    @Override
    public Bitmap badgeBitmap(AppWidgetProviderInfo info,
                              Bitmap src) {
        // Providers belonging to the caller's own user get the bitmap back unchanged.
        if (!info.getProfile().equals(android.os.Process.myUserHandle())) {
            // Badge the bitmap
            final Resources resources = context.getResources();
            final int w = resources.getDimensionPixelSize(R.dimen.profile_badge_size);
            final int margin = resources.getDimensionPixelSize(R.dimen.profile_badge_margin);
            // Places a w-by-w badge square, margin pixels in from the corner: bottom left in RTL,
            // bottom right otherwise. For a 200 by 150 bitmap with w 24 and margin 4, top is 150 -
            // 24 - 4 = 122. That gives (172, 122)-(196, 146) in LTR and (4, 122)-(28, 146) in RTL.
            final Rect bounds = new Rect(0, 0, w, w);
            int top = src.getHeight() - w - margin;
            if (resources.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                bounds.offset(margin, top);
            } else {
                bounds.offset(src.getWidth() - w - margin, top);
            }
            Drawable d = packageManager.getUserBadgedDrawableForDensity(
                    new BitmapDrawable(resources, src),
                    info.getProfile(), bounds, 0);
            // A BitmapDrawable result supplies its bitmap directly. Any other drawable is drawn
            // over a cleared src, which requires src to be mutable, and the canvas is detached
            // from it afterwards.
            if (d instanceof BitmapDrawable) {
                src = ((BitmapDrawable) d).getBitmap();
            } else {
                src.eraseColor(Color.TRANSPARENT);
                Canvas c = new Canvas(src);
                d.setBounds(0, 0, src.getWidth(), src.getHeight());
                d.draw(c);
                c.setBitmap(null);
            }
        }
        return src;
    }

    @Override
    public Drawable loadIcon(AppWidgetProviderInfo info,IconCache iconCache) {
        // Loads the icon at the cache's large icon density.
        return info.loadIcon(context, iconCache.getLargeIconDensity());
    }

    @Override
    public String loadLabel(AppWidgetProviderInfo info) {
        return info.loadLabel(packageManager);
    }

    @Override
    public List getInstalledProviders() {
        final List<AppWidgetProviderInfo> widgets = new ArrayList<>();
        // Joins the provider lists of each profile that UserManager returns, so the result covers
        // the widgets of all those profiles, one profile after another.
        for (UserHandle profile : userManager.getUserProfiles()) {
            widgets.addAll(manager.getInstalledProvidersForProfile(profile));
        }
        return widgets;
    }

    @Override
    public void startConfigure(AppWidgetProviderInfo info, int appWidgetId,Activity activity,
                               AppWidgetHost host, int requestCode) {
        try {
            // Starts the host's configure flow with no intent flags or options. A missing
            // configure activity or a refused launch shows a toast instead of throwing.
            host.startAppWidgetConfigureActivityForResult(activity,appWidgetId, 0, requestCode, null);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity,R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean bindWidget(int appWidgetId, AppWidgetProviderInfo info,Bundle options) {
        // The provider's profile is passed so that a provider from another profile is bound within
        // that profile.
        return manager.bindAppWidgetIdIfAllowed(appWidgetId, info.getProfile(), info.provider,options);
    }

    @Override
    public UserKey getUserProfile(AppWidgetProviderInfo info) {
        return UserKey.of(info.getProfile());
    }

    @Override
    public Drawable loadPreview(AppWidgetProviderInfo info) {
        return info.loadPreviewImage(context, 0);
    }
}
