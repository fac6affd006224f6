/*
 * Cached child views of one list row, kept in the row's tag so they are looked up only once.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	NoScrollGridview grid;
	TextView label;
	ImageView icon;
	TextView divider;
}
