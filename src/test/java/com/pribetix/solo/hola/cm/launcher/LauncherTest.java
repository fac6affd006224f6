/*
 * Robolectric tests of the home screen on a 360 x 640 dp phone. Each test starts from start(n) and
 * then acts through clicks, touches, drags and restarts the way a user or the system would. Most
 * tests find icons by label with icon(), which walks every workspace page, and check both the live
 * view tree and what survives TestApps.restartHome. Native graphics mode renders the drag picture
 * to real pixels. Later tests cover package changes, hide and show lists passed to onResult, and
 * whether an emptied page is removed or kept, depending on a preference.
 */
package com.pribetix.solo.hola.cm.launcher;

import static com.pribetix.solo.hola.cm.launcher.TestApps.cell;
import static com.pribetix.solo.hola.cm.launcher.TestApps.drag;
import static com.pribetix.solo.hola.cm.launcher.TestApps.dragToDelete;
import static com.pribetix.solo.hola.cm.launcher.TestApps.point;
import static com.pribetix.solo.hola.cm.launcher.TestApps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/** The home screen jobs J1, J2, J5, J7, J9 from their starts, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {
    /**
     * Replaced after each restartHome, together with launcher.
     */
    private ActivityController<LauncherExtension> controller;
    private Launcher launcher;

    /** The home screen with Mail, Camera, Maps and then Appd, Appe... up to the given number of apps. */
    private void start(int apps) throws Exception {
        // copyOf keeps the first names when apps is 3 or fewer and pads with nulls above 3, which
        // the loop fills: i = 3 gives 'a' + 3 = 'd', so "Appd", then "Appe" and on, up to "Appu"
        // when apps is 21.
        String[] labels = Arrays.copyOf(new String[] {"Mail", "Camera", "Maps"}, apps);
        for (int i = 3; i < apps; i++) {
            labels[i] = "App" + (char) ('a' + i);
        }
        controller = TestApps.startPhone(labels);
        launcher = controller.get();
    }

    private View icon(String title) {
        // Scans pages in order and returns the first TextView with exactly that label, or null if
        // no page has one; the delete tests rely on the null.
        for (int i = 0; i < launcher.workspace.getChildCount(); i++) {
            CellLayout page = (CellLayout) launcher.workspace.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                if (page.getChildAt(j) instanceof TextView && title.equals(((TextView) page.getChildAt(j)).getText().toString())) {
                    return page.getChildAt(j);
                }
            }
        }
        return null;
    }

    @Test
    public void homeShowsAppIconsPageIndicatorAndWidgets() throws Exception {
        start(3);
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        // Icons are laid out by label, not in the order given to start: Camera at (0, 0), Mail at
        // (1, 0), Maps at (2, 0).
        assertEquals("Camera", ((TextView) page.getChildAt(0, 0)).getText().toString());
        assertEquals("Mail", ((TextView) page.getChildAt(1, 0)).getText().toString());
        assertEquals("Maps", ((TextView) page.getChildAt(2, 0)).getText().toString());
        // Three apps fit on one page, and the indicator text is a single character.
        assertEquals("\u25CF", launcher.navigator.getText().toString());
        // Each built-in home view must be on screen, not only present in the layout.
        for (int id : new int[] {R.id.search_bar, R.id.clock_widget, R.id.memory_clear_widget, R.id.flashlight_widget, R.id.all_apps_button}) {
            assertTrue(launcher.findViewById(id).isShown());
        }
    }

    @Test
    public void tapOnIconStartsTheApp() throws Exception {
        start(3);
        icon("Maps").performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The tap starts the Maps app's main activity, checked by its component class.
        assertEquals("com.example.maps.Main", started.getComponent().getClassName());
    }

    @Test
    public void swipeRightOnFirstPageOpensOverlayAndBackClosesIt() throws Exception {
        start(3);
        View overlay = launcher.findViewById(R.id.search_overlay);
        // x climbs by 0.1 each step, 0.05, 0.15 and on up to 0.65; the first point presses and the
        // rest move.
        for (float x = 0.05f; x < 0.7f; x += 0.1f) {
            touch(x == 0.05f ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, point(launcher.workspace, x, 0.7f));
        }
        touch(MotionEvent.ACTION_UP, point(launcher.workspace, 0.65f, 0.7f));
        // Lets posted work run before the overlay's visibility and translation are read.
        TestApps.idle(500);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Translation 0 means the overlay is fully in place, not partway.
        assertEquals(0f, overlay.getTranslationX(), 0.01f);
        // While it is open, a tap on an icon starts nothing.
        touch(MotionEvent.ACTION_DOWN, point(icon("Mail"), 0.5f, 0.5f));
        touch(MotionEvent.ACTION_UP, point(icon("Mail"), 0.5f, 0.5f));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        launcher.onBackPressed();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void shortSwipeLeavesOverlayClosed() throws Exception {
        start(3);
        // Only 0.15 of travel, against 0.6 in the test above, so the overlay must stay shut.
        touch(MotionEvent.ACTION_DOWN, point(launcher.workspace, 0.1f, 0.7f));
        touch(MotionEvent.ACTION_MOVE, point(launcher.workspace, 0.2f, 0.7f));
        touch(MotionEvent.ACTION_MOVE, point(launcher.workspace, 0.25f, 0.7f));
        touch(MotionEvent.ACTION_UP, point(launcher.workspace, 0.25f, 0.7f));
        TestApps.idle(500);
        assertEquals(View.INVISIBLE, launcher.findViewById(R.id.search_overlay).getVisibility());
    }

    @Test
    public void draggedIconMovesAndDeletedIconStaysGoneAfterRestart() throws Exception {
        start(3);
        View mail = icon("Mail");
        touch(MotionEvent.ACTION_DOWN, point(mail, 0.5f, 0.5f));
        // Holding for a second turns the press into a drag; the drag picture is then read as the
        // drag layer's last child.
        TestApps.idle(1000);
        // The picture that follows the finger shows the icon.
        Bitmap image = ((BitmapDrawable) ((ImageView) launcher.dragLayer.getChildAt(launcher.dragLayer.getChildCount() - 1)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // Any non-zero pixel shows the icon was drawn; a fully transparent bitmap would fail.
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> pixel != 0));
        // Drops Mail on cell (2, 3) of page 0, where the very same view object must now sit.
        TestApps.moveAndDrop(700, cell(2, 3));
        assertSame(mail, ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(2, 3));
        dragToDelete(icon("Camera"), AlertDialog.BUTTON_POSITIVE);
        assertNull(icon("Camera"));
        controller = TestApps.restartHome(controller);
        launcher = controller.get();
        assertNull(icon("Camera"));
        // After the restart the views are rebuilt, so the stored cell is read from the item's tag.
        LauncherItemInfo info = (LauncherItemInfo) icon("Mail").getTag();
        assertEquals(2, info.cellX);
        assertEquals(3, info.cellY);
        assertTrue(icon("Maps").isShown());
    }

    @Test
    public void iconDraggedFromAllAppsIsAddedOnConfirmAndStaysAfterRestart() throws Exception {
        start(3);
        launcher.findViewById(R.id.all_apps_button).performClick();
        TestApps.idle(1000);
        // The first child of the first all-apps page is Camera, first by label, dragged onto cell
        // (2, 3).
        drag(((ViewGroup) launcher.appsCustomizeContent.getChildAt(0)).getChildAt(0), 700, cell(2, 3));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApps.idle(100);
        assertEquals("Camera", ((TextView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(2, 3)).getText().toString());
        controller = TestApps.restartHome(controller);
        launcher = controller.get();
        assertEquals("Camera", ((TextView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(2, 3)).getText().toString());
    }

    @Test
    public void removeAppItemsButtonTakesTheAppsIcons() throws Exception {
        start(3);
        // The neutral button of the delete dialog takes the app's icons off the home screen, while
        // other apps' icons stay.
        dragToDelete(icon("Maps"), AlertDialog.BUTTON_NEUTRAL);
        assertNull(icon("Maps"));
        assertTrue(icon("Mail").isShown());
    }

    @Test
    public void installedAppAppearsAndRemovedAppLeaves() throws Exception {
        start(3);
        Context context = RuntimeEnvironment.getApplication();
        // Installed in the shadow package manager first, then announced through LauncherApps; the
        // launcher shows it once posted work runs.
        TestApps.install("com.example.notes", "Notes");
        shadowOf(context.getSystemService(LauncherApps.class)).notifyPackageAdded("com.example.notes");
        TestApps.idle(100);
        assertTrue(icon("Notes").isShown());
        // Notes sorts after Camera, Mail and Maps, so it sits at index 3 of the shared app list.
        assertEquals("Notes", AppData.apps.get(3).title.toString());
        // Removal takes the same two steps, leaving three apps.
        shadowOf(context.getPackageManager()).deletePackage("com.example.notes");
        shadowOf(context.getSystemService(LauncherApps.class)).notifyPackageRemoved("com.example.notes");
        TestApps.idle(100);
        assertNull(icon("Notes"));
        assertEquals(3, AppData.apps.size());
    }

    @Test
    public void hiddenAppsLeaveAndComeBackThroughOnResult() throws Exception {
        start(3);
        // Each entry is a package#class string.
        ArrayList<String> hide = new ArrayList<String>(Arrays.asList("com.example.mail#com.example.mail.Main"));
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("hideListKey", hide);
        launcher.onResult(result);
        // The caller clears its list right after the call; the message must not see that.
        hide.clear();
        TestApps.idle(100);
        assertNull(icon("Mail"));
        // A null hide list next to a show-again list brings Mail back, so onResult must accept a
        // missing hide list.
        result.put("hideListKey", null);
        result.put("showAgainListKey", new ArrayList<String>(Arrays.asList("com.example.mail#com.example.mail.Main")));
        launcher.onResult(result);
        TestApps.idle(100);
        assertTrue(icon("Mail").isShown());
    }

    @Test
    public void iconDraggedOffALastPageLeavesNoEmptyPage() throws Exception {
        start(21);
        // 21 apps need a second page.
        assertEquals(2, launcher.workspace.getChildCount());
        // Deleting Mail frees a cell on page 0.
        dragToDelete(icon("Mail"), AlertDialog.BUTTON_POSITIVE);
        launcher.workspace.setCurrentPage(1);
        // Page 1's only icon, since moving it empties that page.
        View last = ((CellLayout) launcher.workspace.getChildAt(1)).getChildAt(0, 0);
        // The drag passes near the workspace's left edge to go back to page 0, then drops on cell
        // (3, 4).
        drag(last, 700, point(launcher.workspace, 0.02f, 0.5f), cell(3, 4));
        // With auto-remove not turned off, the emptied page 1 is removed.
        assertEquals(1, launcher.workspace.getChildCount());
        assertSame(last, ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(3, 4));
    }

    @Test
    public void emptyPageStaysWhileAutoRemoveIsOff() throws Exception {
        start(21);
        // commit writes the preference synchronously, before the deletion reads it.
        launcher.launcherPrefs.edit().putBoolean("is_auto_remove_vacany", false).commit();
        launcher.workspace.setCurrentPage(1);
        dragToDelete(((CellLayout) launcher.workspace.getChildAt(1)).getChildAt(0, 0), AlertDialog.BUTTON_POSITIVE);
        // The page stays, now with no children.
        assertEquals(2, launcher.workspace.getChildCount());
        assertEquals(0, ((CellLayout) launcher.workspace.getChildAt(1)).getChildCount());
    }
}
