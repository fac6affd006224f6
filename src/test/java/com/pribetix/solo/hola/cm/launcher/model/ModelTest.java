/*
 * Checks the launcher's icon cache with a package installed through TestApps: an AppInfo built
 * from the package's first activity lends its icon object to the shortcut made from its key and to
 * an intent lookup. Identity (assertSame), not equality, is what shows the icon was built once and
 * shared. After removePackage the same lookup must yield a different object, so the entry was
 * dropped and built again.
 */
package com.pribetix.solo.hola.cm.launcher.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;

import com.pribetix.solo.hola.cm.launcher.TestApps;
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

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    // The icon cache keys entries by component and user: an app's icon is built once, shared by its
    // shortcuts, and rebuilt after its package is dropped.
    @Test
    public void iconCacheKeysByComponentAndUser() throws Exception {
        ComponentName cn = TestApps.install("com.example.notes", "Notes");
        Application app = RuntimeEnvironment.getApplication();
        IconCache iconCache = AppData.getInstance().getIconCache();
        // The package has a single activity, so the first entry of its activity list is the one
        // installed above.
        AppItemInfo item = (AppItemInfo) LauncherAppsHelper.getInstance(app).getActivityList("com.example.notes", UserKey.current()).get(0);
        AppInfo appInfo = new AppInfo(app, item, UserKey.current(), iconCache, null);

        ShortcutInfo shortcut = ShortcutFactory.fromKey(appInfo.getKey());
        assertEquals(cn, shortcut.intent.getComponent());
        assertEquals("Notes", shortcut.title.toString());
        assertSame(appInfo.icon, shortcut.getIcon());
        assertSame(appInfo.icon, iconCache.getIconForIntent(appInfo.makeShortcut().intent, UserKey.current()));

        iconCache.removePackage("com.example.notes", UserKey.current());
        // Checked with assertNotSame, because a rebuilt icon may well equal the old one in content
        // while being a new object.
        assertNotSame(appInfo.icon, iconCache.getIconForIntent(appInfo.getIntent(), UserKey.current()));
    }
}
