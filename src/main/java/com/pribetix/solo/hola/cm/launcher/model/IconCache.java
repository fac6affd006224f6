/*
 * Caches launcher icons, labels and badges for each component and user, in a map keyed by
 * component plus user. getOrCreateEntry fills an entry once, from the first source that works:
 * resolved activity info, then an icon file stored in app-private storage, then the package's
 * application info, and finally a default icon for the user. Each user's default icon is the
 * system app icon drawn with that user's badge, and isDefaultIcon recognises it by reference. The
 * remove methods drop entries so that the next lookup rebuilds them, and most methods that touch
 * the maps are synchronized on the cache.
 */
package com.pribetix.solo.hola.cm.launcher.model;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.pribetix.solo.hola.cm.launcher.compat.AppItemInfo;
import com.pribetix.solo.hola.cm.launcher.compat.BadgeProvider;
import com.pribetix.solo.hola.cm.launcher.compat.LauncherAppsHelper;
import com.pribetix.solo.hola.cm.launcher.compat.UserKey;
import com.pribetix.solo.hola.cm.launcher.grid.DeviceProfile;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.utils.ViewLayerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IconCache {
    /**
     * Holds activity entries and package entries together. Package entries use the component
     * (package, "."), so removePackage clears both kinds.
     */
    private final HashMap entryCache;
    private final Context context;
    /**
     * Density used for every drawable this class loads, taken from the activity manager's launcher
     * large-icon density.
     */
    private int largeIconDensity;
    private final LauncherAppsHelper appInfoProvider;
    private final BadgeProvider badgeProvider;
    private final PackageManager packageManager;
    /**
     * One default bitmap per user, created once and never replaced, so comparing by reference
     * works for isDefaultIcon.
     */
    private final HashMap userIcons;

    public IconCache(Context context) {
        this.userIcons = new HashMap();
        this.entryCache = new HashMap(50);
        this.context = context;
        this.packageManager = this.context.getPackageManager();
        this.badgeProvider = BadgeProvider.getInstance(this.context);
        this.appInfoProvider = LauncherAppsHelper.getInstance(this.context);
        this.largeIconDensity = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconDensity();
        UserKey userKey = UserKey.current();
        // The current user's default icon is built up front; other users get theirs on first
        // request in getUserIcon.
        this.userIcons.put(userKey, makeDefaultIcon(userKey));
    }

    private Drawable loadDrawable(Resources resources, int resourceId) {
        Drawable drawable = null;
        try {
            // A missing resource is swallowed here, and the code below falls back to the system
            // default icon.
            drawable = resources.getDrawableForDensity(resourceId, this.largeIconDensity);
        } catch (Resources.NotFoundException e) {
        }
        if (drawable == null) {
            return getDefaultDrawable();
        }
        return drawable;
    }

    private IconCacheEntry getOrCreateEntry(ComponentName componentName, AppItemInfo appItemInfo, HashMap labelCache, UserKey userKey, boolean usePackageIcon) {
        IconCacheKey iconCacheKey = new IconCacheKey(componentName, userKey);
        // An entry that already exists is returned as it is, whatever appItemInfo or
        // usePackageIcon say. A fallback icon therefore stays until removeEntry, removePackage or
        // clear drops the entry.
        IconCacheEntry iconCacheEntry = (IconCacheEntry) this.entryCache.get(iconCacheKey);
        if (iconCacheEntry == null) {
            iconCacheEntry = new IconCacheEntry();
            this.entryCache.put(iconCacheKey, iconCacheEntry);
            if (appItemInfo != null) {
                ComponentName component = appItemInfo.getComponent();
                // The caller-shared label cache is keyed by appItemInfo's own component. On a hit
                // the stored label is reused and getLabel is not called.
                if (labelCache == null || !labelCache.containsKey(component)) {
                    iconCacheEntry.label = appItemInfo.getLabel().toString();
                    if (labelCache != null) {
                        labelCache.put(component, iconCacheEntry.label);
                    }
                } else {
                    iconCacheEntry.label = ((CharSequence) labelCache.get(component)).toString();
                }
                // The badge depends on both label and user, so it is computed only in this branch
                // and stays unset otherwise.
                iconCacheEntry.badge = this.badgeProvider.getBadge(iconCacheEntry.label, userKey);
                iconCacheEntry.icon = ViewLayerUtils.createIcon(appItemInfo.getIcon(this.largeIconDensity), this.context);
            } else {
                iconCacheEntry.label = "";
                Bitmap preloadedIcon = loadPreloadedIcon(componentName, userKey);
                if (preloadedIcon != null) {
                    iconCacheEntry.icon = preloadedIcon;
                } else {
                    // The package fallback is used only when asked for; getIcon and
                    // populateItemInfo never take this branch.
                    if (usePackageIcon) {
                        IconCacheEntry packageEntry = getPackageEntry(componentName.getPackageName(), userKey);
                        if (packageEntry != null) {
                            iconCacheEntry.icon = packageEntry.icon;
                            iconCacheEntry.label = packageEntry.label;
                        }
                    }
                    // A package entry can exist with a null icon, so the user default icon is the
                    // last resort and the icon is never left null on this path.
                    if (iconCacheEntry.icon == null) {
                        iconCacheEntry.icon = getUserIcon(userKey);
                    }
                }
            }
        }
        return iconCacheEntry;
    }

    private static String getIconFileName(ComponentName componentName) {
        // For example, component pkg/.Main flattens to "pkg/.Main" and is stored as
        // "icon_pkg_.Main", since the separator cannot appear in a file name.
        return "icon_" + componentName.flattenToShortString().replace(File.separatorChar, '_');
    }

    private Bitmap makeDefaultIcon(UserKey userKey) {
        Drawable badgeDrawable = this.badgeProvider.badgeDrawable(getDefaultDrawable(), userKey);
        // Clamping to at least 1 keeps createBitmap valid when the drawable reports no intrinsic
        // size, which shows up as -1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(badgeDrawable.getIntrinsicWidth(), 1), Math.max(badgeDrawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        badgeDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        badgeDrawable.draw(canvas);
        // Detaches the canvas from the bitmap once drawing is done.
        canvas.setBitmap(null);
        return bitmap;
    }

    private IconCacheEntry getPackageEntry(String packageName, UserKey userKey) {
        // The class name "." marks a whole-package entry, kept apart from real activity entries
        // for the same package.
        ComponentName componentName = new ComponentName(packageName, ".");
        IconCacheKey iconCacheKey = new IconCacheKey(componentName, userKey);
        IconCacheEntry iconCacheEntry = (IconCacheEntry) this.entryCache.get(iconCacheKey);
        if (iconCacheEntry == null) {
            iconCacheEntry = new IconCacheEntry();
            // The entry is stored with an empty label before loading, so a package that cannot be
            // found still gets an entry that is cached and not retried.
            iconCacheEntry.label = "";
            this.entryCache.put(iconCacheKey, iconCacheEntry);
            try {
                ApplicationInfo applicationInfo = this.packageManager.getApplicationInfo(packageName, 0);
                iconCacheEntry.label = applicationInfo.loadLabel(this.packageManager);
                iconCacheEntry.icon = ViewLayerUtils.createIcon(applicationInfo.loadIcon(this.packageManager), this.context);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // When application info gave no icon, a stored file for the (package, ".") component
            // is tried; this can still leave the icon null.
            if (iconCacheEntry.icon == null) {
                iconCacheEntry.icon = loadPreloadedIcon(componentName, userKey);
            }
        }
        return iconCacheEntry;
    }

    // Reads an icon stored in the app's private files for the component; only for the current user
    private Bitmap loadPreloadedIcon(ComponentName componentName, UserKey userKey) {
        Bitmap bitmap = null;
        String componentString = componentName.flattenToShortString();
        // Stored icon files exist only for the current user, so for any other user this returns
        // null without touching storage.
        if (userKey.equals(UserKey.current())) {
            FileInputStream input = null;
            try {
                input = this.context.openFileInput(getIconFileName(componentName));
                // Reads the file in 1024-byte chunks until read returns -1, then decodes the
                // gathered bytes in one pass.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                while (true) {
                    int read = input.read(buffer, 0, buffer.length);
                    if (read < 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                // An undecodable file is logged and gives null, so callers fall back as if no file
                // existed.
                bitmap = BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.size());
                if (bitmap == null) {
                    Log.w("Launcher.IconCache", "failed to decode pre-load icon for " + componentString);
                }
            } catch (FileNotFoundException e) {
                // no stored icon for this component
            } catch (IOException e) {
                Log.w("Launcher.IconCache", "failed to read pre-load icon for: " + componentString, e);
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Log.d("Launcher.IconCache", "failed to manage pre-load icon file: " + componentString, e);
                    }
                }
            }
        }
        return bitmap;
    }

    public synchronized Bitmap getIcon(ComponentName componentName, AppItemInfo appItemInfo, HashMap labelCache) {
        Bitmap bitmap;
        // Returns null for a missing component or activity info instead of falling back, unlike
        // getIconForIntent.
        if (appItemInfo == null || componentName == null) {
            bitmap = null;
        } else {
            bitmap = getOrCreateEntry(componentName, appItemInfo, labelCache, appItemInfo.getUserProfile(), false).icon;
        }
        return bitmap;
    }

    public synchronized Bitmap getIconForIntent(Intent intent, UserKey userKey) {
        Bitmap bitmap;
        ComponentName component = intent.getComponent();
        // An intent with no explicit component cannot be cached, so the user's default icon is
        // returned.
        if (component == null) {
            bitmap = getUserIcon(userKey);
        } else {
            // The component is resolved for the given user; if that yields null, the stored-file,
            // package and default chain is used.
            bitmap = getOrCreateEntry(component, this.appInfoProvider.resolveActivity(intent, userKey), null, userKey, true).icon;
        }
        return bitmap;
    }

    public synchronized Bitmap getUserIcon(UserKey userKey) {
        // Each user's default is built at most once, which keeps the bitmap's identity stable for
        // isDefaultIcon.
        if (!this.userIcons.containsKey(userKey)) {
            this.userIcons.put(userKey, makeDefaultIcon(userKey));
        }
        return (Bitmap) this.userIcons.get(userKey);
    }

    public Drawable getDefaultDrawable() {
        // Loads the platform's default app icon from system resources at the launcher density.
        return loadDrawable(Resources.getSystem(), android.R.mipmap.sym_def_app_icon);
    }

    public Drawable getDrawableForActivity(ActivityInfo activityInfo) {
        Resources resourcesForApplication;
        try {
            resourcesForApplication = this.packageManager.getResourcesForApplication(activityInfo.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            resourcesForApplication = null;
        }
        if (resourcesForApplication != null) {
            int iconResource = activityInfo.getIconResource();
            // A resource id of 0 means the activity declares no icon, so the default is returned.
            if (iconResource != 0) {
                return loadDrawable(resourcesForApplication, iconResource);
            }
        }
        return getDefaultDrawable();
    }

    public Drawable getDrawableForPackage(String packageName, int resourceId) {
        Resources resourcesForApplication;
        try {
            resourcesForApplication = this.packageManager.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            resourcesForApplication = null;
        }
        // The default is used both when the package is unknown and when resourceId is 0.
        return (resourcesForApplication == null || resourceId == 0) ? getDefaultDrawable() : loadDrawable(resourcesForApplication, resourceId);
    }

    public synchronized void removeEntry(ComponentName componentName, UserKey userKey) {
        this.entryCache.remove(new IconCacheKey(componentName, userKey));
    }

    public synchronized void removeSmallIcons(DeviceProfile deviceProfile) {
        // Removes through the iterator so that the map can shrink while it is being walked.
        Iterator it = this.entryCache.entrySet().iterator();
        while (it.hasNext()) {
            IconCacheEntry iconCacheEntry = (IconCacheEntry) ((Map.Entry) it.next()).getValue();
            // Drops entries whose bitmap is narrower or shorter than the device icon size. With
            // iconSizePx 144, a 96x96 icon is removed and a 192x192 icon is kept. Entries with a
            // null icon stay.
            if (iconCacheEntry.icon != null && (iconCacheEntry.icon.getWidth() < deviceProfile.iconSizePx || iconCacheEntry.icon.getHeight() < deviceProfile.iconSizePx)) {
                it.remove();
            }
        }
    }

    public synchronized void populateItemInfo(AppInfo appInfo, AppItemInfo appItemInfo, HashMap labelCache) {
        // Uses the user profile from appItemInfo, not the current user, when building the cache
        // key.
        IconCacheEntry entry = getOrCreateEntry(appInfo.componentName, appItemInfo, labelCache, appItemInfo.getUserProfile(), false);
        appInfo.title = entry.label;
        appInfo.icon = entry.icon;
        appInfo.badge = entry.badge;
    }

    public synchronized void populateShortcut(ShortcutInfo shortcutInfo, Intent intent, UserKey userKey, boolean usePackageIcon) {
        ComponentName component = intent.getComponent();
        // A shortcut with no component gets the user default icon and an empty title, and is
        // flagged as using the default.
        if (component == null) {
            shortcutInfo.setIcon(getUserIcon(userKey));
            shortcutInfo.title = "";
            shortcutInfo.usingDefaultIcon = true;
        } else {
            IconCacheEntry entry = getOrCreateEntry(component, this.appInfoProvider.resolveActivity(intent, userKey), null, userKey, usePackageIcon);
            shortcutInfo.setIcon(entry.icon);
            shortcutInfo.title = entry.label;
            // The flag is true only when the entry holds the very bitmap stored in userIcons, for
            // example after every source failed.
            shortcutInfo.usingDefaultIcon = isDefaultIcon(entry.icon, userKey);
        }
    }

    public synchronized void removePackage(String packageName, UserKey userKey) {
        // Matching keys are gathered first and removed afterwards, because removing inside the
        // for-each over keySet would throw ConcurrentModificationException.
        Set hashSet = new HashSet();
        for (IconCacheKey iconCacheKey : (Set<IconCacheKey>) this.entryCache.keySet()) {
            if (iconCacheKey.componentName.getPackageName().equals(packageName) && iconCacheKey.user.equals(userKey)) {
                hashSet.add(iconCacheKey);
            }
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            this.entryCache.remove(it.next());
        }
    }

    public synchronized void updateIconForPackage(String packageName, UserKey userKey, Bitmap bitmap, CharSequence label) {
        // Clears every cached entry for the package and user, then rebuilds the package entry so
        // that the given label and bitmap override what was loaded.
        removePackage(packageName, userKey);
        IconCacheEntry packageEntry = getPackageEntry(packageName, userKey);
        // An empty or null label keeps the loaded label, and a null bitmap keeps the loaded icon,
        // which may itself be null.
        if (!TextUtils.isEmpty(label)) {
            packageEntry.label = label;
        }
        if (bitmap != null) {
            packageEntry.icon = ViewLayerUtils.createIconFromBitmap(bitmap, this.context);
        }
    }

    public boolean isDefaultIcon(Bitmap bitmap, UserKey userKey) {
        // Compares by reference, so a bitmap with equal pixels that came from somewhere else does
        // not count as the default.
        return this.userIcons.get(userKey) == bitmap;
    }

    public int getLargeIconDensity() {
        return this.largeIconDensity;
    }

    public void removeIconFile(ComponentName componentName, UserKey userKey) {
        // Only the current user has icon files, so other users and a null component are ignored.
        // The cached entry is dropped along with the file.
        if (userKey.equals(UserKey.current()) && componentName != null) {
            removeEntry(componentName, userKey);
            this.context.deleteFile(getIconFileName(componentName));
        }
    }

    public synchronized void clear() {
        // Empties only the entry map; each user's default icon is kept.
        this.entryCache.clear();
    }
}
