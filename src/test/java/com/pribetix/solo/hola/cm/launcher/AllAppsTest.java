/*
 * Drives the launcher under Robolectric through the paged all-apps view and the A-Z list. Each
 * test installs apps from labels, starts the home activity, and then acts only through clicks and
 * dispatched touch events. It checks results by walking the view tree for the visible app titles
 * and group labels. Every action is followed by settle, so posted work, animations and layout
 * finish before the asserts. The list-mode tests switch the mode from the menu popup before
 * opening all apps.
 */
package com.pribetix.solo.hola.cm.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;
import com.pribetix.solo.hola.cm.launcher.view.azmode.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J3 (all apps, paged) and J4 (the A-Z list), driven from the all-apps button and the menu button. */
@RunWith(RobolectricTestRunner.class)
public class AllAppsTest {
    /**
     * Kept so a test can pause, stop and destroy the running home activity and then start a new
     * one, as the A-Z restart test does.
     */
    private ActivityController<LauncherExtension> controller;

    /** Installs com.example.<label> (lower case) for each label, a system app when it starts with "Sys". */
    private Launcher start(String... labels) throws Exception {
        // Called on every start, including the restart with no labels, before any app is
        // installed.
        StandInServer.start();
        for (String label : labels) {
            // For example, label "Sysapp" installs com.example.sysapp. The label itself is passed
            // on and is what the tests later find as the icon title.
            String pkg = "com.example." + label.toLowerCase();
            TestApps.install(pkg, label);
            if (label.startsWith("Sys")) {
                // Sets the system flag on the package record the shadow package manager keeps. The
                // long-press test relies on this to see the uninstall entry hidden.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
                        .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
            }
        }
        controller = TestApps.startHome();
        // Lets the first layout and app loading finish before the caller inspects the launcher.
        settle();
        return controller.get();
    }

    /** Runs posted work, animations and layout passes. */
    private static void settle() {
        // Several rounds, 2.5 seconds of clock in all, so work posted by earlier work also gets to
        // run.
        for (int i = 0; i < 5; i++) {
            TestApps.idle(500);
        }
    }

    /** What the view shows, in order: group labels as "[X]" and app titles, of visible views only. */
    private static List<String> shown(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree, so pages or lists not
        // on show add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof BubbleTextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view.getId() == R.id.foto_index_label_text) {
            out.add("[" + ((TextView) view).getText() + "]");
        }
        // Depth-first in child order, so the output follows the order of the groups and titles in
        // the layout.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Depth-first search for the first BubbleTextView whose text equals the title exactly, visible
     * or not. Returns null if there is none.
     */
    private static BubbleTextView icon(View view, String title) {
        if (view instanceof BubbleTextView && ((TextView) view).getText().toString().equals(title)) {
            return (BubbleTextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BubbleTextView found = icon(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void openAllApps(Launcher launcher) {
        launcher.findViewById(R.id.all_apps_button).performClick();
        settle();
    }

    /** Turns list mode on from the menu button's popup. */
    private static void chooseAToZMode(Launcher launcher) {
        // The menu button opens a popup. Its item switches to list mode, and the popup must be
        // closed afterwards.
        launcher.popupAnchor.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.foto_popup_item).performClick();
        settle();
        assertFalse(popup.isShowing());
    }

    /**
     * Takes the next started activity and asserts its data is the "package:" URI of pkg. Returns
     * the action for the caller to check.
     */
    private static String startedAction(Launcher launcher, String pkg) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals("package:" + pkg, intent.getDataString());
        return intent.getAction();
    }

    @Test
    public void allAppsButtonShowsEveryAppBackReturnsAndATapStartsOne() throws Exception {
        // 21 apps: two pages of all apps, and two workspace pages.
        Launcher launcher = start("Alpha", "Beta", "Gamma", "Delta", "Eps", "Zeta", "Eta", "Theta", "Iota", "Kappa", "Lambda",
                "Mu", "Nu", "Xi", "Omicron", "Pi", "Rho", "Sigma", "Tau", "Upsilon", "Phi");
        openAllApps(launcher);
        assertEquals(View.VISIBLE, launcher.appsCustomizeTabHost.getVisibility());
        assertEquals(View.INVISIBLE, launcher.workspace.getVisibility());
        assertTrue(shown(launcher.appsCustomizeContent, new ArrayList<String>()).containsAll(Arrays.asList("Alpha", "Beta", "Gamma")));

        // A swipe across the first row of icons to the second page of all apps: the page indicator, in sight, follows it.
        View pages = launcher.appsCustomizeContent;
        // y is the middle of the Alpha icon, measured from the pager's top, so the swipe runs
        // across the first row of icons.
        float y = TestApps.point(icon(pages, "Alpha"), 0.5f, 0.5f)[1] - TestApps.point(pages, 0, 0)[1];
        long now = SystemClock.uptimeMillis();
        // A down at 90% of the width, then moves to 70% and 10%: a leftward swipe toward the next
        // page. All events share one timestamp.
        for (float x : new float[] {0.9f, 0.7f, 0.1f}) {
            pages.dispatchTouchEvent(MotionEvent.obtain(now, now, x == 0.9f ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x * pages.getWidth(), y, 0));
        }
        // The up at 10% ends the swipe. The indicator should then mark the second of two pages.
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0.1f * pages.getWidth(), y, 0));
        Rect pane = new Rect();
        Rect dots = new Rect();
        launcher.appsCustomizeTabHost.getGlobalVisibleRect(pane);
        // The indicator must be visible and lie entirely outside the all-apps pane.
        assertTrue(launcher.navigator.getGlobalVisibleRect(dots) && !Rect.intersects(pane, dots));
        // One character per page, with the filled circle on the current page: here the second of
        // two.
        assertEquals("\u25CB\u25CF", launcher.navigator.getText().toString());

        launcher.onBackPressed();
        settle();
        assertEquals(View.GONE, launcher.appsCustomizeTabHost.getVisibility());
        assertEquals(View.VISIBLE, launcher.workspace.getVisibility());
        // The workspace must be fully opaque again once the return has settled.
        assertEquals(1f, launcher.workspace.getAlpha(), 0f);
        // Back on the workspace, the indicator shows the first of its two pages.
        assertEquals("\u25CF\u25CB", launcher.navigator.getText().toString());

        openAllApps(launcher);
        icon(launcher.appsCustomizeContent, "Beta").performClick();
        // The tap starts the Main activity of the app's package.
        assertEquals(new ComponentName("com.example.beta", "com.example.beta.Main"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void aToZModeSurvivesARestartAndGroupsAppsByInitial() throws Exception {
        // These titles test the grouping with a leading digit, a symbol, a non-Latin title and
        // mixed case.
        Launcher launcher = start("beta", "Alpha", "9Lives", "@Home", "中文", "Apple");
        chooseAToZMode(launcher);
        // Destroys the activity. start() with no labels then launches a new one, so the list view
        // can only come from the kept mode.
        controller.pause().stop().destroy();
        launcher = start();
        openAllApps(launcher);

        assertEquals(View.VISIBLE, launcher.sortAppsCustomizeView.getVisibility());
        List<String> shown = shown(launcher.sortAppsCustomizeView, new ArrayList<String>());
        // The first seven entries are expected to be the digit group "#", then "?" for the symbol,
        // then "A" holding both A titles.
        assertEquals(Arrays.asList("[#]", "9Lives", "[?]", "@Home", "[A]", "Alpha", "Apple"), shown.subList(0, 7));
        assertEquals(Arrays.asList('#', '?', 'A', 'B', 'Z'), Arrays.asList(((SideBar) launcher.findViewById(R.id.foto_apps_slid)).displayChars));
        // In list mode the paged grid stays hidden.
        assertEquals(View.INVISIBLE, launcher.appsCustomizeContent.getVisibility());
    }

    @Test
    public void sidebarTouchScrollsTheListToItsLetter() throws Exception {
        Launcher launcher = start("Ant", "Bee", "Cat", "Dog", "Eel", "Fox", "Gnu", "Hen", "Ibis", "Jay", "Kiwi", "Lark");
        chooseAToZMode(launcher);
        openAllApps(launcher);
        ListView list = launcher.findViewById(R.id.foto_apps_listview);
        SideBar sideBar = launcher.findViewById(R.id.foto_apps_slid);
        // y is the middle of the H slot, with the side bar's height split evenly among its
        // characters.
        float y = (Arrays.asList(sideBar.displayChars).indexOf('H') + 0.5f) * sideBar.getHeight() / sideBar.displayChars.length;

        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        settle();
        // After the scroll, the first visible row must be the H group header.
        assertEquals("H", ((TextView) list.getChildAt(0).findViewById(R.id.foto_index_label_text)).getText().toString());
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndClearingRestoresTheGroups() throws Exception {
        Launcher launcher = start("Alpha", "Calendar", "Beta");
        chooseAToZMode(launcher);
        openAllApps(launcher);
        EditText search = launcher.findViewById(R.id.foto_apps_list_edit);
        ListView list = launcher.findViewById(R.id.foto_apps_listview);

        // "AL" matches Alpha and Calendar, ignoring case, but not Beta. The filtered list is
        // expected to show no group headers.
        search.setText("AL");
        settle();
        assertEquals(Arrays.asList("Alpha", "Calendar"), shown(list, new ArrayList<String>()));
        search.setText("");
        settle();
        List<String> shown = shown(list, new ArrayList<String>());
        // After clearing, the headers return. The slice from "[A]" to "Calendar" checks their
        // order without depending on any entries before it.
        assertEquals(Arrays.asList("[A]", "Alpha", "[B]", "Beta", "[C]", "Calendar"), shown.subList(shown.indexOf("[A]"), shown.indexOf("Calendar") + 1));
    }

    /** Holds a finger on the view past the long-press time and lifts it. */
    private static void pressAndHold(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idles past the long-press time while the finger is down, so the long click fires before
        // the up arrives.
        TestApps.idle(1000);
        // The up keeps the original down time and takes the current time as its event time.
        v.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    @Test
    public void longPressOffersAppInfoAndUninstallOnlyForNonSystemApps() throws Exception {
        Launcher launcher = start("User", "Sysapp");
        chooseAToZMode(launcher);
        openAllApps(launcher);
        ListView list = launcher.findViewById(R.id.foto_apps_listview);

        // Lifting the finger after the long press starts nothing.
        pressAndHold(icon(list, "User"));
        // The up that follows a long press must not start the app.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A non-system app shows the remove entry, which starts ACTION_DELETE for its package.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_remove_app).getVisibility());
        popup.findViewById(R.id.ll_remove_app).performClick();
        assertEquals(Intent.ACTION_DELETE, startedAction(launcher, "com.example.user"));

        // A direct long click opens the same popup without the touch sequence.
        icon(list, "Sysapp").performLongClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // For a system app the remove entry is gone, and app info opens the settings details page
        // for its package.
        assertEquals(View.GONE, popup.findViewById(R.id.ll_remove_app).getVisibility());
        popup.findViewById(R.id.ll_app_infomation).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", startedAction(launcher, "com.example.sysapp"));
    }
}
