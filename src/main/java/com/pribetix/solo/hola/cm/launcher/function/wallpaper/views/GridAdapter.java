/*
 * Supplies a count and one view per position to CateGridLayout.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

import android.view.View;

public interface GridAdapter {
    int getCount();

    View getView(int position);
}
