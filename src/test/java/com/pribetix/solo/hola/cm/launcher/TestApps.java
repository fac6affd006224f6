package com.pribetix.solo.hola.cm.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The "phone" of the tests: apps registered with the package manager, the home activity, touches on it and waits. */
public class TestApps {

    /**
     * Registers an app with one launcher activity, "package.Main" (MAIN/LAUNCHER), with the package manager and
     * LauncherApps, which the launcher reads on API 21+ (Robolectric's LauncherApps does not see the package manager).
     */
    public static ComponentName install(String pkg, String label) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.exported = true;
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = pkg;
        activity.applicationInfo.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = activity.applicationInfo;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        ComponentName component = new ComponentName(pkg, activity.name);
        // Without the MAIN/LAUNCHER filter, package manager queries for launchable activities
        // would not return this one.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        // LauncherActivityInfo offers no public constructor for this, so the hidden (Context,
        // LauncherActivityInfoInternal) one is reached by reflection; if the SDK changes its
        // signature, this throws NoSuchMethodException.
        Constructor<LauncherActivityInfo> ctor = LauncherActivityInfo.class.getDeclaredConstructor(Context.class, LauncherActivityInfoInternal.class);
        ctor.setAccessible(true);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                ctor.newInstance(context, new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        return component;
    }

    /**
     * Starts the stand-in, installs com.example.<label in lower case> for each label, starts the home activity
     * and waits for the first app's icon on the workspace.
     */
    public static ActivityController<LauncherExtension> startPhone(String... labels) throws Exception {
        // The server must be up before the home activity starts, so the launcher's first requests
        // find it.
        StandInServer.start();
        for (String label : labels) {
            // Package names come from the labels, e.g. "Mail" gives com.example.mail, so two equal
            // labels install the same package twice.
            install("com.example." + label.toLowerCase(), label);
        }
        ActivityController<LauncherExtension> controller = startHome();
        // With no labels there is nothing to wait for beyond startHome's own idle; a wait that
        // times out does not fail here.
        if (labels.length > 0) {
            waitFor(() -> onWorkspace(controller.get(), "com.example." + labels[0].toLowerCase()));
        }
        return controller;
    }

    /** Starts the stand-in with no weather known yet, as at a fresh start of the app process. */
    public static void startStandInWithoutWeather() throws Exception {
        StandInServer.start();
        WeatherState.weatherInfo = null;
        // All five weather fields are set to null by the one chained assignment.
        WeatherState.weatherCode = WeatherState.temperature = WeatherState.cityName = WeatherState.tempMax = WeatherState.tempMin = null;
    }

    /** Starts the home activity as the system does and lets its first frame and posted work run. */
    public static ActivityController<LauncherExtension> startHome() {
        // MAIN with HOME is the intent the system starts the home activity with.
        ActivityController<LauncherExtension> controller = Robolectric.buildActivity(LauncherExtension.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        // Robolectric draws no frames; this stands for the first one.
        controller.get().getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        // Gives delayed work posted during start and the first frame 1.5 s of looper time to run.
        idle(1500);
        return controller;
    }

    /** Closes the home activity and starts it again. */
    public static ActivityController<LauncherExtension> restartHome(ActivityController<LauncherExtension> controller) {
        // The old instance is fully destroyed before the new one is built.
        controller.pause().stop().destroy();
        return startHome();
    }

    public static void idle(long ms) {
        // This advances the paused main looper's clock and runs whatever falls due; it does not
        // wait in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper until the condition holds, waiting for the stand-in's replies and other threads
     * for about 5 s at most; whether it holds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        // The condition is checked before the first round, so one that already holds returns at
        // once. Up to 100 rounds of 100 ms looper time plus 50 ms real sleep give other threads
        // about 5 s; an interrupt ends the wait early.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // This is checked once more so the caller gets the final state.
        return condition.getAsBoolean();
    }

    /** Whether an icon of the package shows on the workspace. */
    public static boolean onWorkspace(Launcher launcher, String pkg) {
        // A null launcher counts as not found.
        return launcher != null && find(launcher.workspace, pkg);
    }

    private static boolean find(View view, String pkg) {
        Object tag = view.getTag();
        // Every ShortcutInfo tag must have an intent with a component, or this throws.
        if (tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent.getComponent().getPackageName().equals(pkg)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Where a point of a view is in the home screen's drag layer (offset: fraction of its size). */
    public static float[] point(View v, float fx, float fy) {
        int[] at = new int[2];
        int[] root = new int[2];
        v.getLocationInWindow(at);
        Launcher.getInstance().dragLayer.getLocationInWindow(root);
        // Window position relative to the drag layer, plus the fraction of the view's size; e.g. a
        // view 100 px wide whose left edge is 40 px into the layer gives x = 90 for fx = 0.5.
        return new float[] {at[0] - root[0] + v.getWidth() * fx, at[1] - root[1] + v.getHeight() * fy};
    }

    /** The centre of a workspace cell. */
    public static float[] cell(int x, int y) {
        // The workspace is treated as 4 columns by 5 rows; e.g. cell(1, 2) is at fractions 0.375
        // and 0.5.
        return point(Launcher.getInstance().workspace, (x + 0.5f) / 4, (y + 0.5f) / 5);
    }

    /** A touch at the point, sent to the drag layer. */
    public static void touch(int action, float[] p) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        Launcher.getInstance().dragLayer.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Moves through the points, holding at each for the given time, and lets go at the last. */
    public static void moveAndDrop(long hold, float[]... points) {
        for (float[] p : points) {
            touch(MotionEvent.ACTION_MOVE, p);
            touch(MotionEvent.ACTION_MOVE, p);
            idle(hold);
        }
        // At least one point is needed, or indexing the last one throws.
        touch(MotionEvent.ACTION_UP, points[points.length - 1]);
        // Gives work posted by the drop time to run.
        idle(600);
    }

    /** Long-presses the view and drags it through the points. */
    public static void drag(View v, long hold, float[]... points) {
        touch(MotionEvent.ACTION_DOWN, point(v, 0.5f, 0.5f));
        // The view is held for 1 s without moving, longer than the default long-press timeout.
        idle(1000);
        moveAndDrop(hold, points);
    }

    /** Drags the view to the delete target at the top and answers its dialog with the button. */
    public static void dragToDelete(View v, int button) {
        // A point in the middle of the drag layer, 2% from its top.
        drag(v, 700, point(Launcher.getInstance().dragLayer, 0.5f, 0.02f));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle(100);
    }
}
