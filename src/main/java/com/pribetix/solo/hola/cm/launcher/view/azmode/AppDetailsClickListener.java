/*
 * Handles a tap on the app-details row of the long-press popup. It closes the popup, then opens
 * the system application-details screen for the package behind the app's launch intent.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

class AppDetailsClickListener implements View.OnClickListener {

	final AppLongClickListener parent;
	final AppInfo appInfo;
	
	AppDetailsClickListener(AppLongClickListener parent , AppInfo appInfo){
		this.parent = parent;
		this.appInfo = appInfo;
	
	}
	
	@Override
	public void onClick(View v) {
		parent.owner.dismissPopup();
		Intent intent = new Intent();
	    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	    // The launch intent must carry an explicit component, because its package name becomes the
	    // package URI.
	    intent.setData(Uri.fromParts("package", appInfo.getIntent().getComponent().getPackageName(), null));
	    parent.owner.getContext().startActivity(intent);
	}
}
