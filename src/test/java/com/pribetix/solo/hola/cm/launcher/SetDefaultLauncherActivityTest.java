/*
 * Tests SetDefaultLauncherActivity under Robolectric. makeDefaultHome registers a second HOME
 * activity with the shadow package manager and makes a chosen component the preferred handler for
 * MAIN/HOME/DEFAULT. One test checks that the prompt appears and that the set button finishes the
 * activity after starting a HOME intent. The other checks that the close button finishes the
 * activity without starting anything. SettingActivityTest also calls makeDefaultHome and
 * OTHER_HOME.
 */
package com.pribetix.solo.hola.cm.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetDefaultLauncherActivityTest {
    /**
     * A component outside the app's own package, registered only by makeDefaultHome.
     */
    public static final ComponentName OTHER_HOME = new ComponentName("com.example.home", "com.example.home.Home");

    /** Installs another home app and makes the given home activity the one the system picks. */
    public static void makeDefaultHome(ComponentName home) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity is registered before a filter is attached to it.
        shadowOf(pm).addActivityIfNotPresent(OTHER_HOME);
        shadowOf(pm).addIntentFilterForActivity(OTHER_HOME, filter);
        // Preferences of both packages are cleared, so only the one added next remains. This lets
        // a later call switch the default from OTHER_HOME to the app's own launcher.
        pm.clearPackagePreferredActivities(OTHER_HOME.getPackageName());
        pm.clearPackagePreferredActivities("com.pribetix.solo.hola.cm.launcher");
        // With a null component set, the given home becomes the preferred activity for the filter
        // built above.
        pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, home);
    }

    @Test
    public void promptSetDefaultLeadsToTheHomeChooser() {
        makeDefaultHome(OTHER_HOME);
        SetDefaultLauncherActivity activity = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        String prompt = ((TextView) activity.findViewById(R.id.foto_default_launcher_prompt)).getText().toString();
        // The prompt is passed as the failure message, so a mismatch prints the actual text.
        assertTrue(prompt, prompt.contains("default home screen"));

        activity.findViewById(R.id.foto_default_set_launcher).performClick();

        // The click must both finish the activity and start a MAIN+HOME intent; which component
        // handles that intent is not checked.
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void closeLeavesTheDefaultAlone() {
        // No makeDefaultHome call here, so nothing is set up as the preferred home.
        SetDefaultLauncherActivity activity = Robolectric.buildActivity(SetDefaultLauncherActivity.class).setup().get();
        activity.findViewById(R.id.foto_default_launcher_close).performClick();
        assertTrue(activity.isFinishing());
        // Null means the close click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
