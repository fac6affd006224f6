/*
 * Handles a tap on the set-default row by comparing this app's package with the current default
 * launcher's package. It then either opens the launcher chooser directly or first prepares for a
 * new choice. The ResolveInfo may be null, in which case the packages never match and the else
 * branch runs.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

class SetDefaultListener implements ItemAction {
    final SettingActivity activity;
    final ResolveInfo info;
    final String packageName;

    SetDefaultListener(SettingActivity activityParam, ResolveInfo resolveInfo, String s) {
        this.activity = activityParam;
        this.info = resolveInfo;
        this.packageName = s;
    }

    public void perform(Object obj) {

        String defaultLauncher = null;
        if (info != null) {
            defaultLauncher = info.activityInfo.packageName;
        }
        // packageName must be non-null. When this app already is the default launcher, the chooser
        // is shown without resetting anything.
        if (packageName.equals(defaultLauncher)) {

            DisplayUtils.startLauncherChooser(this.activity, 0);
        } else {

            // When the activity's manufacturer check passes, a MAIN intent with the LAUNCHER and
            // MONKEY categories is started instead, and the component reset and chooser are both
            // skipped.
            if (activity.isXiaomi()) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addCategory(Intent.CATEGORY_MONKEY);
                activity.startActivity(intent);
                return;
            }
            // Resetting the launcher component comes before opening the chooser, so the chooser
            // runs after that reset.
            DisplayUtils.resetLauncherComponent(this.activity, Launcher.class);
            DisplayUtils.startLauncherChooser(this.activity, 0);
        }
    }
}
