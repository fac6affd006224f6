/*
 * Closes the app-list popup when the Back key is pressed.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupKeyListener implements View.OnKeyListener {
    final AppListPopupClickListener listener;
    final PopupWindow popupWindow;

    PopupKeyListener(AppListPopupClickListener paramAppListPopupClickListener, PopupWindow paramPopupWindow) {
        listener = paramAppListPopupClickListener;
        popupWindow = paramPopupWindow;
    }

    /**
     * Back while the popup is showing dismisses it and consumes the event. The following up event
     * then finds the popup hidden and returns false, as does any other key, so normal handling
     * continues.
     */
    public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent){
        boolean result = false;
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (popupWindow.isShowing())) {
            popupWindow.dismiss();
            result = true;
        }
        return result;
    }
}
