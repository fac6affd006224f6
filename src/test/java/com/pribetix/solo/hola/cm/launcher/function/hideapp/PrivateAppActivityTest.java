/*
 * Drives PrivateAppActivity on a phone with Mail, Maps and Music installed. It covers hiding and
 * unhiding apps and their effect on the workspace, the app picker once no apps remain, and pattern
 * and PIN locks across reopenings. open and close build and tear down the activity with short
 * idles between them. icons, icon and titles search the shown BubbleTextViews depth first.
 * chooseLock picks a row from the lock-type dialog, draw replays touches over the 3x3 dot grid,
 * and type taps the number pad. Clearing hiddenAppKeys stands for a process restart, so any state
 * that survives a reopening comes from the app's saved data.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.function.settings.SettingActivity;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PrivateAppActivityTest {
    /**
     * Checked with onWorkspace after the hidden-apps screen closes.
     */
    private Launcher launcher;
    /**
     * Kept so close can take the same instance through pause, stop and destroy; each open replaces
     * it.
     */
    private ActivityController<PrivateAppActivity> screen;

    @Before
    public void startHome() throws Exception {
        // Each test is a fresh start of the app process, whose statics begin empty.
        PrivateAppActivity.hiddenAppKeys.clear();
        launcher = TestApps.startPhone("Mail", "Maps", "Music").get();
    }

    private PrivateAppActivity open() {
        screen = Robolectric.buildActivity(PrivateAppActivity.class).setup();
        // Lets work posted during setup run before the test reads views.
        TestApps.idle(50);
        return screen.get();
    }

    private void close() {
        screen.pause().stop().destroy();
        // Lets work posted during teardown run before the workspace is inspected.
        TestApps.idle(50);
    }

    private static List<BubbleTextView> icons(View root) {
        List<BubbleTextView> found = new ArrayList<BubbleTextView>();
        // isShown leaves out icons whose ancestors are hidden; the children of a BubbleTextView
        // are not searched.
        if (root instanceof BubbleTextView && root.isShown()) {
            found.add((BubbleTextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(icons(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    private static BubbleTextView icon(View root, String title) {
        for (BubbleTextView icon : icons(root)) {
            if (title.equals(icon.getText().toString())) {
                return icon;
            }
        }
        // A missing icon fails the test and names the title that was not found.
        throw new AssertionError("no icon " + title);
    }

    private static List<String> titles(PrivateAppActivity screen) {
        List<String> titles = new ArrayList<String>();
        // Only the hidden-apps grid counts, in view order.
        for (BubbleTextView icon : icons(screen.findViewById(R.id.grid_privateapp))) {
            titles.add(icon.getText().toString());
        }
        return titles;
    }

    private void chooseLock(PrivateAppActivity screen, int row) {
        screen.findViewById(R.id.img_numlockswitch).performClick();
        // The row is looked up in the dialog that the switch tap opened most recently.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        TestApps.idle(50);
    }

    /** Draws the pattern through the numbered dots (1-9, row by row) on the shown grid. */
    private static void draw(PatternLockView view, int... dots) {
        // The view is drawn once into a bitmap that is then discarded, before any touch is sent.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        float side = view.getWidth();
        float top = (view.getHeight() - side) / 2;
        float x = 0;
        float y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Dots are taken as a square of the view's width, centred vertically, with points at
            // quarters of that width. For example, with a side of 400, dot 6 gives column 2 and
            // row 1, so x is 300 and y is top + 200.
            x = side / 4 * (1 + (dots[i] - 1) % 3);
            y = top + side / 4 * (1 + (dots[i] - 1) / 3);
            // The first dot gets ACTION_DOWN and the rest ACTION_MOVE; both downTime and eventTime
            // are 0.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last dot; with no dots given, that point is 0,0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestApps.idle(50);
    }

    private static void type(PrivateAppActivity screen, String digits) {
        GridView keys = screen.findViewById(R.id.grid_selectpassword);
        for (char digit : digits.toCharArray()) {
            // '1' to '9' map to positions 0 to 8, ' ' to 9 and '0' to 10, so "1290" taps positions
            // 0, 1, 8 and 10.
            int position = digit == ' ' ? 9 : digit == '0' ? 10 : digit - '1';
            // Position and id are passed as the same value.
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
    }

    @Test
    public void pickedAppsLeaveTheWorkspaceAndUnhidingOneBringsOnlyItBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView rows = settings.findViewById(R.id.setting_list);
        // Row 3 of the settings list starts the hidden-apps screen, which is then built from
        // exactly the intent settings started.
        rows.performItemClick(rows.getChildAt(3), 3, 3);
        screen = Robolectric.buildActivity(PrivateAppActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        PrivateAppActivity hide = screen.get();
        hide.findViewById(R.id.ll_addapp).performClick();
        TestApps.idle(50);
        View picker = hide.findViewById(R.id.ll_selectapp);
        icon(picker, "Mail").performClick();
        icon(picker, "Maps").performClick();
        hide.findViewById(R.id.btn_selectapp_ok).performClick();
        TestApps.idle(50);
        // The picked apps appear in the grid as Mail then Maps.
        assertEquals(Arrays.asList("Mail", "Maps"), titles(hide));
        close();
        assertFalse(TestApps.onWorkspace(launcher, "com.example.mail"));
        assertFalse(TestApps.onWorkspace(launcher, "com.example.maps"));
        assertTrue(TestApps.onWorkspace(launcher, "com.example.music"));

        // After the statics are cleared, the reopened screen must rebuild its list from saved
        // state.
        PrivateAppActivity.hiddenAppKeys.clear(); // the app process restarts
        hide = open();
        BubbleTextView mail = icon(hide.findViewById(R.id.grid_privateapp), "Mail");
        // A long click followed by a touch down 2 px from the icon's corner unhides Mail.
        mail.performLongClick();
        mail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        TestApps.idle(50);
        assertEquals(Arrays.asList("Maps"), titles(hide));
        close();
        assertTrue(TestApps.onWorkspace(launcher, "com.example.mail"));
        assertFalse(TestApps.onWorkspace(launcher, "com.example.maps"));
        // A fresh opening still shows only Maps, so the unhide was saved.
        assertEquals(Arrays.asList("Maps"), titles(open()));
    }

    @Test
    public void aPhoneWithNoAppsLeftOpensTheHiddenApps() {
        // Each package is removed from both the package manager and LauncherApps; the idle then
        // lets the launcher handle the removals.
        for (String pkg : Arrays.asList("com.example.mail", "com.example.maps", "com.example.music")) {
            shadowOf(launcher.getPackageManager()).deletePackage(pkg);
            shadowOf(launcher.getSystemService(LauncherApps.class)).notifyPackageRemoved(pkg);
        }
        TestApps.idle(100);
        PrivateAppActivity hide = open();
        hide.findViewById(R.id.ll_addapp).performClick();
        TestApps.idle(50);
        // The picker still opens with no apps left to pick.
        assertEquals(View.VISIBLE, hide.findViewById(R.id.ll_selectapp).getVisibility());
    }

    @Test
    public void patternSetTwiceCoversTheAppsOnTheNextStartUntilDrawnAndNoPasswordUncovers() {
        PrivateAppActivity hide = open();
        chooseLock(hide, R.id.ll_selectpattern);
        View cover = hide.findViewById(R.id.ll_patternview);
        PatternLockView pattern = (PatternLockView) ((ViewGroup) cover).getChildAt(0);
        // The first pattern leaves the cover up; drawing the same one again confirms it and hides
        // the cover.
        draw(pattern, 1, 2, 3, 6);
        assertEquals(View.VISIBLE, cover.getVisibility());
        draw(pattern, 1, 2, 3, 6);
        assertEquals(View.GONE, cover.getVisibility());
        close();

        hide = open();
        cover = hide.findViewById(R.id.ll_patternview);
        pattern = (PatternLockView) ((ViewGroup) cover).getChildAt(0);
        // After reopening, the pattern cover shows before the apps.
        assertEquals(View.VISIBLE, cover.getVisibility());
        // A different pattern, 1-4-7-8, leaves the cover in place.
        draw(pattern, 1, 4, 7, 8);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Another draw and 600 ms of simulated time pass before the right pattern is tried.
        pattern.draw(new Canvas(Bitmap.createBitmap(pattern.getWidth(), pattern.getHeight(), Bitmap.Config.ARGB_8888)));
        TestApps.idle(600);
        draw(pattern, 1, 2, 3, 6);
        assertEquals(View.GONE, cover.getVisibility());

        // Choosing no password means the next opening shows no cover.
        chooseLock(hide, R.id.ll_selectnopwd);
        close();
        assertEquals(View.GONE, open().findViewById(R.id.ll_patternview).getVisibility());
    }

    @Test
    public void pinSetTwiceIsAskedOnTheNextStartAndAWrongOneIsRefused() {
        PrivateAppActivity hide = open();
        chooseLock(hide, R.id.ll_selectnum);
        View pad = hide.findViewById(R.id.ll_setPassword);
        assertEquals(View.VISIBLE, pad.getVisibility());
        type(hide, "1290");
        // Typing the same PIN a second time confirms it and hides the pad.
        type(hide, "1290");
        assertEquals(View.GONE, pad.getVisibility());
        close();

        hide = open();
        pad = hide.findViewById(R.id.ll_setPassword);
        assertEquals(View.VISIBLE, pad.getVisibility());
        // Position 9 followed by four fives does not match 1290, so the error toast shows and the
        // pad stays.
        type(hide, " 5555");
        assertEquals(hide.getString(R.string.foto_set_password_input_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pad.getVisibility());
        type(hide, "1290");
        assertEquals(View.GONE, pad.getVisibility());
        // Switching to no password and back to numeric, then reopening the dialog, shows the PIN
        // row marked as selected.
        chooseLock(hide, R.id.ll_selectnopwd);
        chooseLock(hide, R.id.ll_selectnum);
        hide.findViewById(R.id.img_numlockswitch).performClick();
        View mark = ShadowDialog.getLatestDialog().findViewById(R.id.img_numpwd);
        assertEquals(R.drawable.unlock_image_icon_selected, shadowOf(mark.getBackground()).getCreatedFromResId());
        close();

        hide = open();
        // Cancel on the PIN pad finishes the activity.
        hide.findViewById(R.id.foto_password_cancel_delete).performClick();
        assertTrue(hide.isFinishing());
    }
}
