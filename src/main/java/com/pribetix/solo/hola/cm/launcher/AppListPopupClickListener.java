/*
 * Shows a small drop-down popup under the launcher's popup anchor, with a single entry that
 * switches the app list to list mode. The popup window built here is shared with the item click
 * listener and the key listener, so either one can dismiss it.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 打开App列表浮动层按钮监听
 */
class AppListPopupClickListener implements View.OnClickListener {
    final Launcher launcher;

    AppListPopupClickListener(Launcher paramLauncher) {
        launcher = paramLauncher;
    }

    public void onClick(View paramView) {
        View view = View.inflate(launcher, R.layout.foto_popupwindow_layout, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Right);
        popupWindow.setContentView(view);
        // Making the popup focusable and outside-touchable, and giving it a background drawable,
        // lets it take key events and close on a touch outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Lets the content view receive the Back key that PopupKeyListener handles.
        view.setFocusableInTouchMode(true);
        TextView appListText = (TextView) view.findViewById(R.id.foto_popup_item);
        appListText.setText(launcher.getString(R.string.foto_a_z_mode));
        appListText.setOnClickListener(new PopupItemClickListener(this, popupWindow));
        view.setOnKeyListener(new PopupKeyListener(this, popupWindow));
        popupWindow.showAsDropDown(launcher.popupAnchor);
    }
}
