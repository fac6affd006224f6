package com.pribetix.solo.hola.cm.launcher.view;

import android.view.View;

import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;

/**
 * A view an item can be dropped onto; it places the item's view at the item's cell.
 */
public interface DropTargetView {
    /**
     * CellLayout stores the info as the child's tag and places the child from it.
     */
    void addItemView(View child, LauncherItemInfo info);
}
