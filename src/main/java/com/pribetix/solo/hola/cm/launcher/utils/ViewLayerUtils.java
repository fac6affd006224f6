/*
 * Static helpers that check the platform level and a view's window attachment before
 * hardware-layer work, start an activity for a result with a toast when it cannot start, and
 * render icons into bitmaps. Icon size comes from the device profile in AppData, so icons made
 * here match the grid. createIconFromBitmap wraps a bitmap in a drawable and goes through
 * createIcon.
 */
package com.pribetix.solo.hola.cm.launcher.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;

/**
 * Platform checks, hardware layers and icon bitmaps.
 */
public class ViewLayerUtils {

    public static boolean isLayerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * buildLayer throws on a view that is not attached to a window.
     */
    public static boolean canBuildLayer(View v) {
        return v.isAttachedToWindow();
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing activity and a permission denial both end in the same short toast rather
            // than reaching the caller.
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the icon into a new square bitmap of the profile's icon size.
     */
    public static Bitmap createIcon(Drawable icon, Context context) {
        int size = AppData.getInstance().getDynamicGrid().getDeviceProfile().iconSizePx;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Saves a copy of the drawable's bounds and restores them after drawing, so a drawable
        // shared with a view keeps its own layout.
        Rect oldBounds = new Rect(icon.getBounds());
        icon.setBounds(0, 0, size, size);
        icon.draw(canvas);
        icon.setBounds(oldBounds);
        // Detaches the bitmap from the canvas once drawing is done, so only the returned bitmap
        // refers to it.
        canvas.setBitmap(null);
        return bitmap;
    }

    public static Bitmap createIconFromBitmap(Bitmap icon, Context context) {
        return createIcon(new BitmapDrawable(context.getResources(), icon), context);
    }
}
