/*
 * Caches the left icon, title and right icon views of a type 0 settings row, so getView can rebind
 * a recycled row without looking the views up again.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityItemHolder{
    final SettingActivityAdapter adapter;

    ActivityItemHolder(SettingActivityAdapter adapterParam){
        this.adapter = adapterParam;
    }

    ImageView leftImage;
    TextView title;
    ImageView rightImage;
}
