/*
 * Tests SettingActivity's list. tap clicks a row and drains the main looper, switchIcon reads the
 * drawable resource on row 1, and started removes and returns the next started intent. The tests
 * cover the auto-remove switch stored under "is_auto_remove_vacany" and the hidden-apps, rate and
 * about rows reached from the launcher's settings button. They also check that the set-default row
 * shows only while another home is the preferred one.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.AboutActivity;
import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.LauncherExtension;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.SearchActivityTest;
import com.pribetix.solo.hola.cm.launcher.SetDefaultLauncherActivityTest;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.function.hideapp.PrivateAppActivity;
import com.pribetix.solo.hola.cm.launcher.model.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;
    private ListView list;

    private void open() {
        // With a null intent, Robolectric builds the activity with its default intent.
        open(null);
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.setting_list);
    }

    private void tap(int row) {
        // The id comes from the adapter, so the click listener sees the row's real id.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // Runs work the click posted, such as dialogs or activity starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int switchIcon() {
        ImageView icon = list.getChildAt(1).findViewById(R.id.setting_item_right_image);
        // getCreatedFromResId gives the resource the drawable was loaded from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private Intent started() {
        // Each call consumes one started intent, so successive calls return successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void autoRemoveRowFlipsItsSwitchAndKeepsIt() {
        open();
        TextView title = list.getChildAt(1).findViewById(R.id.setting_item_center_title);
        assertEquals(activity.getString(R.string.app_auto_class_as_text), title.getText().toString());
        // The switch starts out on.
        assertEquals(R.drawable.ic_set_switch_on, switchIcon());

        tap(1);

        assertEquals(R.drawable.ic_set_switch_off, switchIcon());
        // The read falls back to true, so false means false was actually written.
        assertFalse(activity.getSharedPreferences(AppData.getPrefsName(), Context.MODE_PRIVATE).getBoolean("is_auto_remove_vacany", true));
        // After the activity is destroyed and rebuilt, the switch still reads off.
        controller.pause().stop().destroy();
        open();
        assertEquals(R.drawable.ic_set_switch_off, switchIcon());
    }

    @Test
    public void settingsButtonOpensRowsForHideAppsRateAndAbout() throws Exception {
        // With no labels, startPhone installs nothing and does not wait for an icon.
        Launcher launcher = TestApps.startPhone().get();
        launcher.findViewById(R.id.settings_button).performClick();
        open(SearchActivityTest.started(launcher, SettingActivity.class));
        tap(3);
        assertEquals(PrivateAppActivity.class.getName(), started().getComponent().getClassName());

        tap(4);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rating opens the market page for this app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());

        tap(5);
        Intent aboutIntent = started();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        // The about screen shows the version as "1.0".
        assertEquals("1.0", ((TextView) about.findViewById(R.id.ime_version_tv)).getText().toString());
        about.findViewById(R.id.about_me_rl).performClick();
        // Tapping the about row finishes the about screen.
        assertTrue(about.isFinishing());
    }

    @Test
    public void setDefaultRowShowsWhileAnotherHomeIsDefaultAndGoesOnceThisOneIs() {
        SetDefaultLauncherActivityTest.makeDefaultHome(SetDefaultLauncherActivityTest.OTHER_HOME);
        open();
        // Ten rows while another home is preferred; the last one, index 9, starts a HOME intent.
        assertEquals(10, list.getAdapter().getCount());

        tap(9);
        Intent home = started();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // The app's own LauncherExtension becomes the preferred home.
        SetDefaultLauncherActivityTest.makeDefaultHome(new ComponentName(activity, LauncherExtension.class));
        // Pausing and resuming the activity drops the list to nine rows once this launcher is the
        // default.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getCount());
    }
}
