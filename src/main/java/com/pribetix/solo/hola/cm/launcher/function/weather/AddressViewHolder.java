/*
 * Holds a row's address text view so a recycled row needs no new lookup.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.widget.TextView;

class AddressViewHolder {
    TextView addressView;

    AddressViewHolder() {
    }
}
