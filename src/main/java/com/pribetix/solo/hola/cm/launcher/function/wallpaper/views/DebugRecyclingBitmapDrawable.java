/*
 * BitmapDrawable that counts how many displays use it and recycles its bitmap once no display or
 * cache reference remains, logging each recycle when DebugFlags.debugEnabled is set.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.pribetix.solo.hola.cm.launcher.function.wallpaper.DebugFlags;

public class DebugRecyclingBitmapDrawable extends BitmapDrawable {

    private int cacheRefs = 0;
    private int displayRefs = 0;
    /**
     * Stays false until the first setInUse(true), so a drawable that was never shown is never
     * recycled here.
     */
    private boolean canRecycle = false;

    private synchronized void recycleIfUnused(){
        if (cacheRefs <= 0 && displayRefs <= 0 && canRecycle && hasValidBitmap()) {
            if (DebugFlags.debugEnabled) {
                Log.d("InBitmapDrawable", "No longer being used or cached so recycling. " + toString());
            }
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public void setInUse(boolean isInUse){
        synchronized (this){
            if(isInUse){
                displayRefs++;
                canRecycle = true;
            }else{
                displayRefs--;
            }
        }
        // Runs after the counter update and outside the block; the method synchronizes on its own,
        // and its valid-bitmap test keeps a bitmap from being recycled twice.
        recycleIfUnused();
    }


}
