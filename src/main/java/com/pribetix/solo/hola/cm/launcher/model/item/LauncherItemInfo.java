package com.pribetix.solo.hola.cm.launcher.model.item;

import com.pribetix.solo.hola.cm.launcher.compat.UserKey;

/**
 * An item of the home screen: where it sits (container, screen, cell) and how many cells it spans.
 */
public class LauncherItemInfo {
    /**
     * The desktop container; a folder's id serves as the container of its icons.
     */
    public static final int CONTAINER_DESKTOP = -100;

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;

    /**
     * -1 means not stored yet; LauncherStore.add assigns the row id.
     */
    public long id = -1;
    public int itemType;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    /**
     * Items span one cell by one cell unless set otherwise.
     */
    public int spanX = 1;
    public int spanY = 1;
    public UserKey user = UserKey.current();
}
