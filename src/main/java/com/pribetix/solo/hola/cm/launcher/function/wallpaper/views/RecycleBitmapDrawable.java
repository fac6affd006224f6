/*
 * BitmapDrawable that tracks display references and recycles its bitmap when none remain, but only
 * after it has been shown at least once.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecycleBitmapDrawable extends BitmapDrawable {

    private int cacheRefs = 0;
    private int displayRefs = 0;
    private boolean canRecycle = false;

    private synchronized void recycleIfUnused() {
        // All four conditions must hold; the bitmap check skips a bitmap that is missing or
        // already recycled.
        if (cacheRefs <= 0 && displayRefs <= 0 && canRecycle && hasValidBitmap()) {
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setInUse(boolean isInUse) {
        synchronized (this) {
            if (isInUse) {
                displayRefs++;
                canRecycle = true;
            } else {
                // Every true call must be matched by a false call before recycling can happen.
                displayRefs--;
            }
        }
        recycleIfUnused();
    }


}
