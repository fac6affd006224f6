package com.pribetix.solo.hola.cm.launcher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Process;

import com.pribetix.solo.hola.cm.launcher.compat.AppItemInfo;
import com.pribetix.solo.hola.cm.launcher.compat.LauncherAppsHelper;
import com.pribetix.solo.hola.cm.launcher.compat.UserKey;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    /**
     * Puts an app (activity pkg.Main, MAIN/LAUNCHER) on the phone: in the package manager and in
     * LauncherApps, which the launcher reads on API 21+ (Robolectric's LauncherApps does not see
     * the package manager). Labels need GraphicsMode NATIVE (else LauncherApps gives the package).
     */
    public static ComponentName installApp(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        ai.name = cn.getClassName();
        ai.exported = true;
        ai.applicationInfo = new ApplicationInfo();
        ai.applicationInfo.packageName = pkg;
        ai.applicationInfo.nonLocalizedLabel = ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai.applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(pi);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(ai);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(ai, null, Process.myUserHandle())));
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(Process.myUserHandle(), info);
        return cn;
    }

    // The icon cache keys entries by component and user: an app's icon is built once, shared by its
    // shortcuts, and rebuilt after its package is dropped.
    @Test
    public void iconCacheKeysByComponentAndUser() {
        ComponentName cn = installApp("com.example.notes", "Notes");
        Application app = RuntimeEnvironment.getApplication();
        IconCache iconCache = AppData.getInstance().getIconCache();
        AppItemInfo item = (AppItemInfo) LauncherAppsHelper.getInstance(app).getActivityList("com.example.notes", UserKey.current()).get(0);
        AppInfo appInfo = new AppInfo(app, item, UserKey.current(), iconCache, null);

        ShortcutInfo shortcut = ShortcutFactory.fromKey(appInfo.getKey());
        assertEquals(cn, shortcut.intent.getComponent());
        assertEquals("Notes", shortcut.title.toString());
        assertSame(appInfo.icon, shortcut.getIcon());
        assertSame(appInfo.icon, iconCache.getIconForIntent(appInfo.makeShortcut().intent, UserKey.current()));

        iconCache.removePackage("com.example.notes", UserKey.current());
        assertNotSame(appInfo.icon, iconCache.getIconForIntent(appInfo.getIntent(), UserKey.current()));
    }
}
