package com.pribetix.solo.hola.cm.launcher.model.item;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An icon on the workspace or in a folder that starts its intent.
 */
public class ShortcutInfo extends LauncherItemInfo {
    public CharSequence title;
    public Intent intent;
    public boolean usingDefaultIcon;
    private Bitmap icon;

    public ShortcutInfo() {
        // Defaults to shortcut; shortcuts built from an app are set to application instead.
        itemType = ITEM_TYPE_SHORTCUT;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public Bitmap getIcon() {
        return icon;
    }

    /**
     * "package#class" of the intent's component, the form hidden-app keys use; null without one.
     */
    public String getKey() {
        ComponentName cn = intent == null ? null : intent.getComponent();
        // Component "com.a"/"com.a.Main" gives "com.a#com.a.Main".
        return cn == null ? null : cn.getPackageName() + "#" + cn.getClassName();
    }
}
