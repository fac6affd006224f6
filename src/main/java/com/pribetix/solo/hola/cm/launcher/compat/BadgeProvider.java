/*
 * Keeps one shared instance that holds the package manager of the application context, created
 * lazily by getInstance under a static lock. getBadge and badgeDrawable pass the label or icon,
 * with the key's UserHandle, to the platform's badging calls.
 */
package com.pribetix.solo.hola.cm.launcher.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;

/**
 * Marks labels and icons of work-profile users; before Lollipop they are returned unchanged.
 */
public class BadgeProvider {
    private static final Object lock = new Object();
    private static BadgeProvider instance;
    private final PackageManager packageManager;

    private BadgeProvider(Context context) {
        packageManager = context.getPackageManager();
    }

    /**
     * The first caller's context fixes the instance; contexts passed on later calls are not used.
     */
    public static BadgeProvider getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new BadgeProvider(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * On Lollipop and later user must not be null, since its handle is read; older systems never
     * touch it.
     */
    public CharSequence getBadge(CharSequence label, UserKey user) {
        if (ViewLayerUtils.isAtLeastLollipop()) {
            return packageManager.getUserBadgedLabel(label, user.getUser());
        }
        return label;
    }

    public Drawable badgeDrawable(Drawable drawable, UserKey user) {
        if (ViewLayerUtils.isAtLeastLollipop()) {
            return packageManager.getUserBadgedIcon(drawable, user.getUser());
        }
        return drawable;
    }
}
