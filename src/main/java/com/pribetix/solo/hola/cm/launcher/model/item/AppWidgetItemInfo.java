package com.pribetix.solo.hola.cm.launcher.model.item;

/**
 * An app widget on the workspace; appWidgetId is the id its host view is bound to.
 */
public class AppWidgetItemInfo extends LauncherItemInfo {
    public int appWidgetId;

    /**
     * Sets the widget type, so the store saves and reloads appWidgetId.
     */
    public AppWidgetItemInfo(int appWidgetId) {
        itemType = ITEM_TYPE_APPWIDGET;
        this.appWidgetId = appWidgetId;
    }
}
