/*
 * Exercises folders on a 360x640 dp phone through the workspace's real drag code and the folder's
 * touches: an item dropped on another makes a folder at (0,0), which is then opened, filled from
 * all apps, reordered, emptied and reloaded after a restart. Views are located by visible title
 * with a depth-first search, and folder state is read from the FolderInfo tag on the folder icon.
 * The package helpers fake the system's changed and removed broadcasts, so the tests can check
 * that folder contents follow app renames and removals. Drags hand a hold time in milliseconds to
 * TestApps.drag; the 0 in dropBeforeTheShiftWaitsForItAndItemsMoveBack and the 1000 in
 * folderEmptiedByDraggingOutLeavesWorkspaceAndStore show it is how long the item is held before
 * release.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import static com.pribetix.solo.hola.cm.launcher.TestApps.cell;
import static com.pribetix.solo.hola.cm.launcher.TestApps.drag;
import static com.pribetix.solo.hola.cm.launcher.TestApps.moveAndDrop;
import static com.pribetix.solo.hola.cm.launcher.TestApps.point;
import static com.pribetix.solo.hola.cm.launcher.TestApps.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Handler;
import android.os.Process;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.LauncherExtension;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.model.item.FolderInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J6 (folders) from the workspace's own drag code and the folder's touches, then the rules under it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FolderTest {
    /**
     * Replaced by restart, so launcher must always be read again from it afterwards rather than
     * kept from before.
     */
    private ActivityController<LauncherExtension> controller;
    private Launcher launcher;

    @Before
    public void setUp() throws Exception {
        // Sorted by title on the first page: Camera (0,0), Mail (1,0), Maps (2,0), Notes (3,0).
        controller = TestApps.startPhone("Mail", "Camera", "Maps", "Notes");
        // The items are given out of order, but the launcher places them sorted by title, so
        // Camera takes cell (0,0) where folders are made.
        launcher = controller.get();
    }

    private void restart() {
        // Rebuilding the home activity reloads the workspace from storage, which is how
        // persistence is checked.
        controller = TestApps.restartHome(controller);
        launcher = controller.get();
    }

    /**
     * Depth-first in child order, checking the view itself first; it returns the first TextView
     * whose text equals title, or null when none does.
     */
    private static View find(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private CellLayout page() {
        return (CellLayout) launcher.workspace.getChildAt(0);
    }

    private FolderIcon folderIcon() {
        // Every folder here is made at cell (0,0), so that cell is taken to hold the folder icon.
        return (FolderIcon) page().getChildAt(0, 0);
    }

    private static List<String> titles(FolderInfo info) {
        List<String> titles = new ArrayList<String>();
        for (ShortcutInfo item : info.contents) {
            titles.add(item.title.toString());
        }
        return titles;
    }

    private void openFolder() {
        folderIcon().performClick();
        // The folder opens with an animation; idling 600 ms lets it finish before the drag layer
        // is checked for the folder view.
        TestApps.idle(600);
        assertSame(launcher.dragLayer, launcher.folderView.getParent());
    }

    /** Mail dropped on Camera: a folder at (0,0) holding Camera, Mail. */
    private FolderInfo makeFolder() {
        // Dropping on Camera's cell after a short hold makes a folder rather than moving Mail,
        // since the cell is taken.
        drag(find(page(), "Mail"), 100, cell(0, 0));
        return (FolderInfo) folderIcon().getTag();
    }

    @Test
    public void folderIsMadeOpenedFilledReorderedAndEmptiedAndKeptAfterRestart() {
        FolderInfo info = makeFolder();
        assertEquals(Arrays.asList("Camera", "Mail"), titles(info));
        assertNull(find(page(), "Mail"));
        // The folder's name shows whole in its cell.
        TextView name = folderIcon().findViewById(R.id.folder_icon_name);
        // A text layout as tall as its view means no line of the name is cut off.
        assertEquals(name.getLayout().getHeight(), name.getHeight());

        openFolder();
        assertEquals(View.INVISIBLE, folderIcon().getVisibility());
        assertTrue(find(launcher.folderView, "Camera").isShown());
        find(launcher.folderView, "Mail").performClick();
        assertEquals("com.example.mail.Main", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // A press near the bottom of the drag layer falls outside the open folder, which closes
        // it.
        touch(MotionEvent.ACTION_DOWN, point(launcher.dragLayer, 0.5f, 0.98f));
        TestApps.idle(600);
        assertNull(launcher.folderView.getParent());
        assertEquals(View.VISIBLE, folderIcon().getVisibility());

        // An all-apps icon held over the folder icon goes in as a new shortcut and the folder opens.
        dropFromAllApps("Notes");
        assertSame(launcher.dragLayer, launcher.folderView.getParent());
        assertEquals(Arrays.asList("Camera", "Mail", "Notes"), titles(info));
        // An id other than -1 shows the new shortcut was written to the store, not just added in
        // memory.
        assertTrue(info.contents.get(2).id != -1);
        assertTrue(find(page(), "Notes").isShown());

        // Camera dragged onto Notes' cell: the others move up one cell.
        drag(find(launcher.folderView, "Camera"), 700, point(find(launcher.folderView, "Notes"), 0.5f, 0.5f));
        // Camera was moved into the last cell, so Mail and Notes shift forward one place each.
        assertEquals(Arrays.asList("Mail", "Notes", "Camera"), titles(info));

        // Mail dragged beside the folder goes back to the workspace and the folder closes.
        drag(find(launcher.folderView, "Mail"), 100, point(launcher.dragLayer, 0.5f, 0.98f));
        assertEquals(Arrays.asList("Notes", "Camera"), titles(info));
        assertNull(launcher.folderView.getParent());
        assertTrue(find(page(), "Mail").isShown());

        restart();
        info = (FolderInfo) folderIcon().getTag();
        assertEquals(Arrays.asList("Notes", "Camera"), titles(info));
        // After the reorder Camera sits second, and its cell position survives the reload.
        assertEquals(1, info.contents.get(1).cellX);
        // Items in a folder name the folder's own id as their container, which is how they are
        // attached to it again on reload.
        assertEquals(info.id, info.contents.get(1).container);
        assertEquals(LauncherItemInfo.CONTAINER_DESKTOP, ((LauncherItemInfo) find(page(), "Mail").getTag()).container);
        openFolder();
        assertTrue(find(launcher.folderView, "Notes").isShown());
    }

    /** The all-apps icon of the app dropped on the folder icon: it goes in and the folder opens. */
    private void dropFromAllApps(String title) {
        launcher.findViewById(R.id.all_apps_button).performClick();
        TestApps.idle(1500);
        View allAppsIcon = find(launcher.findViewById(R.id.apps_customize_pane_content), title);
        launcher.onBackPressed();
        TestApps.idle(1500);
        // The drag starts from the all-apps icon after the pane has closed, so it is dropped
        // straight onto the workspace.
        launcher.workspace.beginDrag(allAppsIcon);
        moveAndDrop(1000, cell(0, 0));
    }

    /** The system tells the launcher that the package changed or went. */
    private static void announce(String pkg, boolean removed) {
        Context context = RuntimeEnvironment.getApplication();
        if (removed) {
            shadowOf(context.getPackageManager()).deletePackage(pkg);
            shadowOf(context.getSystemService(LauncherApps.class)).notifyPackageRemoved(pkg);
        } else {
            // ShadowLauncherApps keeps its registered callbacks in a private static field; reading
            // it by reflection lets each receive onPackageChanged directly.
            List<Pair<LauncherApps.Callback, Handler>> callbacks = ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "callbacks");
            for (Pair<LauncherApps.Callback, Handler> callback : callbacks) {
                callback.first.onPackageChanged(pkg, Process.myUserHandle());
            }
        }
        // Lets the launcher's posted reactions to the change run before the caller checks the
        // folder.
        TestApps.idle(100);
    }

    @Test
    public void appRenamedOrRemovedChangesOrLeavesItsFolderItemsAtOnce() {
        FolderInfo info = makeFolder();
        dropFromAllApps("Notes");
        touch(MotionEvent.ACTION_DOWN, point(launcher.dragLayer, 0.5f, 0.98f));
        TestApps.idle(600);
        Folder folder = folderIcon().folder;

        RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)
                .getActivityList("com.example.camera", Process.myUserHandle()).get(0).getActivityInfo().nonLocalizedLabel = "Photos";
        announce("com.example.camera", false);
        assertTrue(find(folder, "Photos") != null);
        announce("com.example.mail", true);
        assertNull(find(folder, "Mail"));
        // "Remove all of this app" on the desktop's Notes takes the folder's copy too.
        TestApps.dragToDelete(find(page(), "Notes"), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("Photos"), titles(info));
        assertNull(find(folder, "Notes"));
        // The last item's app removed: the folder goes from the page and the store.
        announce("com.example.camera", true);
        assertNull(page().getChildAt(0, 0));
        restart();
        // The cell stays empty after reloading, so the folder was deleted from the store too, not
        // only from the page.
        assertNull(page().getChildAt(0, 0));
    }

    @Test
    public void dropBeforeTheShiftWaitsForItAndItemsMoveBack() {
        FolderInfo info = makeFolder();
        // A third item dropped on the folder icon is appended to the end of its contents.
        drag(find(page(), "Maps"), 100, cell(0, 0));
        assertEquals(Arrays.asList("Camera", "Mail", "Maps"), titles(info));
        openFolder();
        // Let go at once over Camera's cell: the drop waits for the reorder, Camera and Mail move back.
        drag(find(launcher.folderView, "Maps"), 0, point(find(launcher.folderView, "Camera"), 0.5f, 0.5f));
        assertEquals(Arrays.asList("Maps", "Camera", "Mail"), titles(info));
        // Mail, pushed back, ends up in the third cell (index 2).
        assertEquals(2, info.contents.get(2).cellX);
        assertTrue(find(launcher.folderView, "Maps").isShown());
    }

    @Test
    public void folderEmptiedByDraggingOutLeavesWorkspaceAndStore() {
        makeFolder();
        openFolder();
        // Held beside the folder, the item leaves before it is let go.
        drag(find(launcher.folderView, "Camera"), 1000, point(launcher.dragLayer, 0.5f, 0.98f));
        openFolder();
        drag(find(launcher.folderView, "Mail"), 100, point(launcher.dragLayer, 0.5f, 0.98f));
        assertTrue(find(page(), "Camera").isShown());
        restart();
        assertTrue(find(page(), "Mail").isShown());
        // Every child on the page being a plain shortcut shows that no folder survived the reload.
        for (int i = 0; i < page().getChildCount(); i++) {
            assertTrue(page().getChildAt(i).getTag() instanceof ShortcutInfo);
        }
    }
}
