/*
 * Cached icon, label and badge of one component, in package-private fields.
 */
package com.pribetix.solo.hola.cm.launcher.model;

import android.graphics.Bitmap;

class IconCacheEntry {
    Bitmap icon;
    CharSequence label;
    CharSequence badge;
}
