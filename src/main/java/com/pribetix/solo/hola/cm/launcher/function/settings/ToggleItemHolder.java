/*
 * Caches the left icon, title and switch-icon views of a type 1 toggle row inside the row's tag.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.widget.ImageView;
import android.widget.TextView;

class ToggleItemHolder{
    final SettingActivityAdapter adapter;

    ToggleItemHolder(SettingActivityAdapter adapterParam){
        this.adapter = adapterParam;
    }

    ImageView leftImage;
    TextView title;
    ImageView rightImage;
}
