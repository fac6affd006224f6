/*
 * Handles the popup's list-mode entry: it closes the popup, switches the launcher to the list
 * layout, reloads the app list and stores the choice.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.View;
import android.widget.PopupWindow;

class PopupItemClickListener implements View.OnClickListener {
    final AppListPopupClickListener listener;
    final PopupWindow popupWindow;

    PopupItemClickListener(AppListPopupClickListener paramAppListPopupClickListener, PopupWindow paramPopupWindow) {
        listener = paramAppListPopupClickListener;
        popupWindow = paramPopupWindow;
    }

    public void onClick(View paramView) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        listener.launcher.switchToListMode();
        listener.launcher.refreshAllApps();
        // The flag is saved with apply(), so the disk write happens asynchronously after the
        // in-memory preference has changed.
        listener.launcher.launcherPrefs.edit().putBoolean("APPLICATION_LIST_MODE", true).apply();
    }
}
