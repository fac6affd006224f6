package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The test phone: its installed apps and the home screen started with them. */
final class Phone {
    static Launcher startLauncher(String... labels) throws Exception {
        StandInServer.start();
        for (String label : labels) {
            TestApps.install("com.example." + label.toLowerCase(), label);
        }
        TestApps.startHome();
        waitFor(() -> onWorkspace(Launcher.getInstance(), "com.example." + labels[0].toLowerCase()));
        return Launcher.getInstance();
    }

    /** Whether an icon of the package shows on the workspace. */
    static boolean onWorkspace(Launcher launcher, String pkg) {
        return launcher != null && find(launcher.workspace, pkg);
    }

    private static boolean find(View view, String pkg) {
        Object tag = view.getTag();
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

    /** Runs the main looper until the condition holds, for at most 5 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
