/*
 * Robolectric tests that drive the launcher's add-widget flow end to end against a shadowed
 * AppWidgetManager and AppWidgetHost. Each test registers one provider, clicks the add-widget
 * button and stops the launcher as if the system picker covered it. It then restarts the launcher
 * and hands back a result the way the system would, sometimes followed by a second configure
 * round. SystemWidgetHost plays the system side: it records freed widget ids in a static list that
 * setUp clears and waitForDeleted polls, and it turns a configure request into a started activity
 * the test can answer. Restarts through TestApps check what the launcher stores.
 */
package com.pribetix.solo.hola.cm.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterViewFlipper;

import com.pribetix.solo.hola.cm.launcher.compat.AppWidgetHelper;
import com.pribetix.solo.hola.cm.launcher.model.item.AppWidgetItemInfo;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/** J8: app widgets added from the add-widget button (pick, configure), auto-advance, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = AppWidgetTest.SystemWidgetHost.class)
public class AppWidgetTest {
    /**
     * The one widget id in play: the host is told to allocate it, the picker binds it, and every
     * delivered result carries it.
     */
    private static final int ID = 7;
    /**
     * View id the provider declares as its auto-advance view; the auto-advance test gives its
     * flipper this id.
     */
    private static final int FLIPPER = 42;
    private static final ComponentName PROVIDER = new ComponentName("com.example.clock", "com.example.clock.ClockProvider");
    /**
     * Registered only by the configure tests, which makes the launcher start this activity before
     * it places the widget.
     */
    private static final ComponentName CONFIGURE = new ComponentName("com.example.clock", "com.example.clock.Configure");

    /** The system's side of the widget host: deleted ids are recorded, configure starts the provider's activity. */
    @Implements(AppWidgetHost.class)
    public static class SystemWidgetHost extends ShadowAppWidgetHost {
        /**
         * Static, so it outlives any one shadow instance and is seen by both the test and the
         * deleting thread; setUp empties it so counts start at zero.
         */
        static final ArrayList<Integer> deleted = new ArrayList<Integer>();

        @Implementation
        protected void deleteAppWidgetId(int appWidgetId) {
            // Records the id instead of freeing anything, so tests can count and compare
            // deletions.
            deleted.add(appWidgetId);
        }

        @Implementation
        protected void startAppWidgetConfigureActivityForResult(Activity activity, int appWidgetId, int intentFlags,
                int requestCode, Bundle options) {
            // Reads the configure component from the info bound to the id, so the id must already
            // be bound to a provider; the request code is passed on so the answer reaches the
            // launcher's result handling.
            activity.startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(AppWidgetManager.getInstance(activity).getAppWidgetInfo(appWidgetId).configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId), requestCode);
        }
    }

    /**
     * Re-assigned after each restartHome, together with launcher, so later steps act on the new
     * activity.
     */
    private ActivityController<LauncherExtension> controller;
    private Launcher launcher;
    private AppWidgetManager manager;

    @Before
    public void setUp() throws Exception {
        // Cleared first, because deletions left from an earlier test would break the exact counts
        // in waitForDeleted.
        SystemWidgetHost.deleted.clear();
        // A new phone each test: the helper must not keep the last test's widget manager.
        Field helper = AppWidgetHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // Null target because the field is static.
        helper.set(null, null);
        controller = TestApps.startPhone("Mail", "Camera", "Maps");
        launcher = controller.get();
        manager = AppWidgetManager.getInstance(launcher);
    }

    /** Registers the provider: 150 x 60 px at least (2 x 1 cells of 90 px wide), with a configure activity or not. */
    private void register(ComponentName configure, int autoAdvanceViewId) {
        // Built by hand and given to the shadow manager, so the manager can return this info once
        // an id is bound to PROVIDER; the nested ActivityInfo and ApplicationInfo carry the
        // package name for code that reads it from there.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = PROVIDER;
        info.configure = configure;
        info.minWidth = 150;
        info.minHeight = 60;
        // -1 leaves the widget with no auto-advance view; FLIPPER gives it one.
        info.autoAdvanceViewId = autoAdvanceViewId;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = PROVIDER.getPackageName();
        info.providerInfo.name = PROVIDER.getClassName();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = PROVIDER.getPackageName();
        shadowOf(manager).addInstalledProvider(info);
    }

    /** Clicks the add-widget button; the pick request it starts, while the picker covers the launcher. */
    private IntentForResult clickAddWidget() {
        // Set before the click, so the id the launcher allocates and puts in the pick intent is
        // ID.
        shadowOf(launcher.appWidgetHost).setAppWidgetIdToAllocate(ID);
        launcher.findViewById(R.id.add_widget_button).performClick();
        IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        // Pausing and stopping matches what happens when the picker opens, so deliver can bring
        // the launcher back in lifecycle order.
        controller.pause().stop();
        return pick;
    }

    /** The launcher comes back to the front with the result, as the system delivers it. */
    private void deliver(IntentForResult request, int resultCode) {
        // Same order as the system: restart, then the result, then resume; the result intent
        // carries ID even for a cancel.
        controller.restart();
        shadowOf(launcher).receiveResult(request.intent, resultCode, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ID));
        controller.resume();
        // Runs a second of fake time, so work the launcher posts while placing or freeing the
        // widget is done before any assertion.
        TestApps.idle(1000);
    }

    /** Adds the provider's widget from the add-widget button, bound by the system's picker. */
    private void addWidget(ComponentName configure, int autoAdvanceViewId) {
        register(configure, autoAdvanceViewId);
        IntentForResult pick = clickAddWidget();
        // Bound before the result, the way the picker binds before it answers.
        shadowOf(manager).bindAppWidgetId(ID, PROVIDER);
        deliver(pick, Activity.RESULT_OK);
    }

    private CellLayout page() {
        // Only the first workspace page; every widget in these tests lands there.
        return (CellLayout) launcher.workspace.getChildAt(0);
    }

    private static void assertWidgetAt(View view, int x, int y) {
        assertTrue(view instanceof AppWidgetHostView);
        assertEquals(ID, ((AppWidgetHostView) view).getAppWidgetId());
        // cellX and cellY are the widget's top-left cell, so a 2 x 1 widget at (0, 1) also fills
        // (1, 1) with the same view.
        assertEquals(x, ((AppWidgetItemInfo) view.getTag()).cellX);
        assertEquals(y, ((AppWidgetItemInfo) view.getTag()).cellY);
    }

    @Test
    public void pickedWidgetAppearsAtFreeCellsAndAgainAfterRestart() throws Exception {
        register(null, -1);
        IntentForResult pick = clickAddWidget();
        // The launcher asks the system picker, passing the allocated id.
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        assertEquals(ID, pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The system's picker binds the picked provider to the id before it answers.
        shadowOf(manager).bindAppWidgetId(ID, PROVIDER);
        deliver(pick, Activity.RESULT_OK);
        // Two cells wide: row 0 holds the three apps and one free cell, so the widget starts row 1.
        View widget = page().getChildAt(0, 1);
        assertWidgetAt(widget, 0, 1);
        // The same view from the second cell shows the widget spans both cells of row 1.
        assertEquals(widget, page().getChildAt(1, 1));
        assertTrue(widget.isShown());
        controller = TestApps.restartHome(controller);
        launcher = controller.get();
        // After the restart the view is rebuilt from stored data and still covers (1, 1) with its
        // origin at (0, 1).
        assertWidgetAt(page().getChildAt(1, 1), 0, 1);
    }

    @Test
    public void launcherStartsWithAStoredWidgetWhoseProviderIsGone() throws Exception {
        addWidget(null, FLIPPER);
        // The provider's app is uninstalled: the system no longer knows the widget's provider.
        ReflectionHelpers.<Map<Integer, Object>>getField(shadowOf(manager), "widgetInfos").remove(ID);
        controller = TestApps.restartHome(controller);
        launcher = controller.get();
        // The launcher still places a host view at the stored cell, but, lacking provider info, it
        // does not list the widget for auto-advance even though FLIPPER was registered.
        assertTrue(page().getChildAt(0, 1) instanceof AppWidgetHostView);
        assertTrue(launcher.widgetsToAdvance.isEmpty());
    }

    @Test
    public void widgetWithConfigureActivityIsConfiguredFirst() throws Exception {
        addWidget(CONFIGURE, -1);
        // Instead of placing the widget, the launcher starts the configure activity through
        // SystemWidgetHost, with the id attached.
        IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(CONFIGURE, configure.intent.getComponent());
        assertEquals(ID, configure.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // Nothing is placed until configuration ends.
        assertNull(page().getChildAt(0, 1));
        // The configure screen now covers the launcher, as the picker did.
        controller.pause().stop();
        deliver(configure, Activity.RESULT_OK);
        assertWidgetAt(page().getChildAt(0, 1), 0, 1);
    }

    @Test
    public void cancelledPickOrConfigureFreesTheId() throws Exception {
        register(CONFIGURE, -1);
        // Cancelling the pick must free the allocated id: deletion number 1.
        deliver(clickAddWidget(), Activity.RESULT_CANCELED);
        waitForDeleted(1);
        // Second round: bound and picked, so the launcher goes on to configure.
        shadowOf(manager).bindAppWidgetId(ID, PROVIDER);
        deliver(clickAddWidget(), Activity.RESULT_OK);
        IntentForResult configure = shadowOf(launcher).getNextStartedActivityForResult();
        controller.pause().stop();
        // Cancelling configuration must free the id as well: deletion number 2, checked below to
        // be ID.
        deliver(configure, Activity.RESULT_CANCELED);
        waitForDeleted(2);
        assertEquals(ID, (int) SystemWidgetHost.deleted.get(1));
        assertNull(page().getChildAt(0, 1));
    }

    /** DeleteWidgetTask frees the id on the AsyncTask thread. */
    private static void waitForDeleted(int count) {
        // Polls until at least count ids are recorded; the exact assert after it catches any extra
        // deletion.
        TestApps.waitFor(() -> SystemWidgetHost.deleted.size() >= count);
        assertEquals(count, SystemWidgetHost.deleted.size());
    }

    @Test
    public void autoAdvancingWidgetAdvancesAfterTwentySeconds() throws Exception {
        addWidget(null, FLIPPER);
        // One-element array so the anonymous subclass can raise a count the test reads.
        final int[] advanced = new int[1];
        // The provider's views: its flipper carries the auto-advance view id.
        AdapterViewFlipper flipper = new AdapterViewFlipper(launcher) {
            @Override
            public void advance() {
                advanced[0]++;
            }
        };
        flipper.setId(FLIPPER);
        ((AppWidgetHostView) page().getChildAt(0, 1)).addView(flipper);
        // After 18 s of fake time there is no advance yet and after 20 s there is exactly one, so
        // the first advance falls after 18 s and by 20 s.
        TestApps.idle(18000);
        assertEquals(0, advanced[0]);
        TestApps.idle(2000);
        assertEquals(1, advanced[0]);
    }

    @Test
    public void widgetDraggedToDeleteLeavesAndFreesItsId() throws Exception {
        addWidget(null, FLIPPER);
        // The positive button of the delete dialog confirms removal.
        TestApps.dragToDelete(page().getChildAt(0, 1), AlertDialog.BUTTON_POSITIVE);
        assertNull(page().getChildAt(0, 1));
        // The widget also leaves the auto-advance list it joined through FLIPPER.
        assertTrue(launcher.widgetsToAdvance.isEmpty());
        waitForDeleted(1);
        // The restart shows the removal was stored, not only shown.
        controller = TestApps.restartHome(controller);
        launcher = controller.get();
        assertNull(page().getChildAt(0, 1));
    }
}
