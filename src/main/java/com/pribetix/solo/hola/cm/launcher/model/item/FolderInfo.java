package com.pribetix.solo.hola.cm.launcher.model.item;

import java.util.ArrayList;

/**
 * A folder on the workspace; its shortcuts carry the folder's id as their container.
 */
public class FolderInfo extends LauncherItemInfo {
    public CharSequence title;
    /**
     * Filled by LauncherStore.load; the table holds no list, only each icon's container.
     */
    public ArrayList<ShortcutInfo> contents = new ArrayList<ShortcutInfo>();

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }
}
