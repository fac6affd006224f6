/*
 * Builds and shows the popup that appears when an app icon is long-pressed. It reads the AppInfo
 * from the pressed view's tag and inflates a popup with a details row and an uninstall row. Each
 * row gets a listener that reaches the owning view through this object. It then finds the app's
 * package among the installed packages to decide whether the uninstall row shows, and places the
 * popup centred over the icon. Only one popup is kept, in the owner's popupWindow field.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

import java.util.List;

class AppLongClickListener implements View.OnLongClickListener {

	final SortAppsCustomizeView owner;
		

	AppLongClickListener(SortAppsCustomizeView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View arg0) {

		// Closing any popup still showing keeps the owner's single popupWindow field tied to the
		// popup being built here.
		owner.dismissPopup();

		final AppInfo appInfo = (AppInfo) arg0.getTag();

		View contentView = View.inflate(owner.getContext(),
				R.layout.a_z_mode_remove_app, null);

		// Starts at the two-row height, with focus off; focus is switched on further down, before
		// showing.
		owner.popupWindow = new PopupWindow(
				contentView,
				owner.getContext()
						.getResources()
						.getDimensionPixelOffset(
								R.dimen.foto_az_mode_poupwindow_width),
				owner.getContext().getResources().getDimensionPixelOffset(R.dimen.foto_az_mode_poupwindow_height_1), false);

		View divider = contentView.findViewById(R.id.foto_popup_item_line);
		View appInfoBtn = contentView.findViewById(R.id.ll_app_infomation);
		appInfoBtn.setOnClickListener(new AppDetailsClickListener(this , appInfo));
		
		
		View llRemoveApp = contentView.findViewById(R.id.ll_remove_app);
		llRemoveApp.setOnClickListener(new UninstallClickListener(this , appInfo));
		
		
		
		
		// Queries the full list of installed packages on every long press to find the one matching
		// this app.
		PackageManager packageManager = owner.getContext()
				.getPackageManager();
		// 获取手机内所有应用
		List<PackageInfo> packageInfolist = packageManager
				.getInstalledPackages(0);
		
		Intent intent = appInfo.getIntent();
		// Requires an explicit component in the app's launch intent.
		String packageName = intent.getComponent().getPackageName();
		for (PackageInfo packageInfo : packageInfolist) {
			if(!packageName.equals(packageInfo.applicationInfo.packageName)){
				continue;
			}
			// System apps cannot be uninstalled here, so that row and its divider are hidden and
			// the shorter height is used. If no package matches, the two-row height given above stays.
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
				llRemoveApp.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
				owner.popupWindow
						.setHeight(owner
								.getResources()
								.getDimensionPixelOffset(
										R.dimen.foto_az_mode_poupwindow_height_2));

			} else {
				llRemoveApp.setVisibility(View.VISIBLE);
				
				owner.popupWindow
						.setHeight(owner
								.getResources()
								.getDimensionPixelOffset(
										R.dimen.foto_az_mode_poupwindow_height_1));

			}
			break;
		}

		owner.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		owner.popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);// 设置动画效果
		// Focusable and outside-touchable, together with the background set above, let a tap
		// outside the popup close it.
		owner.popupWindow.setFocusable(true);
		owner.popupWindow.setOutsideTouchable(true);
		int[] location = new int[2];
		arg0.getLocationOnScreen(location);

		// x centres the popup over the icon: an icon at 100 that is 80 wide, under a 200-wide
		// popup, gives 100 - (200 - 80) / 2 = 40. y puts the popup's bottom edge 10 px below the
		// icon's top.
		owner.popupWindow.showAtLocation(arg0, Gravity.NO_GRAVITY,
				location[0]- ((owner.popupWindow.getWidth() - arg0.getWidth()) / 2),
				location[1] - owner.popupWindow.getHeight() + 10);
		// Returning true consumes the long press, so lifting the finger does not also click the icon.
		return true;
	}
}
