/*
 * Handles the popup's uninstall row: closes the popup, then asks the system to delete the app's
 * package through an ACTION_DELETE intent with a package URI.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

class UninstallClickListener implements View.OnClickListener {

		final AppLongClickListener parent;
		final AppInfo appInfo;
		
		UninstallClickListener(AppLongClickListener parent ,  AppInfo appInfo ){
			this.parent = parent;
			this.appInfo = appInfo;
		
		}
		
		@Override
		public void onClick(View v) {
			parent.owner.dismissPopup();
			 Intent i = new Intent();
		     i.setAction(Intent.ACTION_DELETE);
		     i.addCategory(Intent.CATEGORY_DEFAULT);
		     // The package name comes from the launch intent's component, which must be set.
		     i.setData(Uri.parse("package:" + appInfo.getIntent().getComponent().getPackageName()));
		     parent.owner.getContext().startActivity(i);
		       
		}
	}
