/*
 * Holds the frame whose background shows a type 3 row's icon, cached in the row's tag.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.widget.FrameLayout;

class IconItemHolder{
    final SettingActivityAdapter adapter;

    IconItemHolder(SettingActivityAdapter adapterParam){
        this.adapter = adapterParam;
    }

    FrameLayout background;
}
