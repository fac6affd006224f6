/*
 * Sends the user to the launcher chooser to pick a default home app. If this app already resolves
 * as the default, the chooser opens directly. Otherwise the Launcher component is reset first. In
 * both cases the activity finishes.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.pm.ResolveInfo;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

class SetDefaultClickListener implements View.OnClickListener {
	final SetDefaultLauncherActivity activity;

	SetDefaultClickListener(SetDefaultLauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String currentLauncherPackage = DisplayUtils.getDefaultLauncherPackage(activity);
		ResolveInfo resolveInfo = DisplayUtils.getDefaultLauncherInfo(activity);
		String localPackageName = activity.getApplicationContext()
				.getPackageName();
		String resolvePackageName = null;
		if (resolveInfo != null) {
			resolvePackageName = resolveInfo.activityInfo.packageName;
		}
		// Does nothing at all when no current default launcher package is found.
		if (currentLauncherPackage != null) {
			if (resolvePackageName != null
					&& resolvePackageName.equals(localPackageName)) {
				// finish only schedules closing, so the activity is still a usable context for the
				// chooser call that follows.
				activity.finish();
				DisplayUtils.startLauncherChooser(activity, 0);
			} else {
				activity.finish();
				DisplayUtils.resetLauncherComponent(activity, Launcher.class);
				DisplayUtils.startLauncherChooser(activity, 0);
			}
		}
	}
}
