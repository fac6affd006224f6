/*
 * Animates the two rings drawn around a folder drop target: show grows them and hide shrinks them
 * back, each over 100 ms on a 0-to-1 animator tied to the cell layout. The update listeners write
 * outerRingSize and innerRingSize here and invalidate cellLayout, and the getters return those
 * sizes. The show and hide listeners toggle the folder icon's preview background, and the end of
 * hiding removes the ring from the layout. Listeners skip their layout calls while cellLayout is
 * null.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.ViewAnimators;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

public class FolderRingAnimator {
    public float outerRingSize;
    public float innerRingSize;
    public int centerX;
    public int centerY;
    CellLayout cellLayout;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;

    public FolderIcon folderIcon = null;
    // Ring drawables and sizes, loaded once and shared by all instances.
    public static Drawable outerRing = null;
    public static Drawable innerRing = null;
    public static int ringSize = -1;
    public static int previewPadding = -1;

    public FolderRingAnimator(Launcher launcher, FolderIcon folderIcon) {
        this.folderIcon = folderIcon;
        Resources res = launcher.getResources();
        // Static ring values load only while FolderIcon.staticValuesDirty is true, so the first
        // constructor after the flag is set does the loading and later ones reuse the results.
        if (FolderIcon.staticValuesDirty) {
            // Loading must run on the main thread; any other thread gets a RuntimeException before
            // anything is loaded.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new RuntimeException(
                        "FolderRingAnimator loading drawables on non-UI thread "
                                + Thread.currentThread());
            }
            // ringSize stays -1 until this first load. It is the base size that both animations
            // scale from.
            ringSize = AppData.getInstance().getDynamicGrid().getDeviceProfile().folderIconSizePx;
            previewPadding = res.getDimensionPixelSize(R.dimen.folder_preview_padding);
            outerRing = res.getDrawable(R.drawable.portal_ring_outer_holo);
            innerRing = res.getDrawable(R.drawable.portal_ring_inner_nolip_holo);
            FolderIcon.sharedFolderLeaveBehind = res.getDrawable(R.drawable.portal_ring_rest);
            FolderIcon.staticValuesDirty = false;
        }
    }

    public void show() {
        // Cancel the opposite animator so the two don't write the ring sizes at the same time.
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }

        showAnimator = ViewAnimators.createFloatAnimator(cellLayout, new float[] {
                0.0f, 1.0f
        });
        showAnimator.setDuration(100);
        // The base size is captured when the animation starts, so every update of this run scales
        // from the same value.
        final int baseSize = ringSize;
        showAnimator.addUpdateListener(new FolderRingScaleInListener(this, baseSize));
        showAnimator.addListener(new FolderRingShowListener(this));
        showAnimator.start();
    }

    public void setCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void setCellLayout(CellLayout l) {
        cellLayout = l;
    }

    public void hide() {
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        hideAnimator = ViewAnimators.createFloatAnimator(cellLayout, new float[] {
                0.0f, 1.0f
        });
        hideAnimator.setDuration(100);
        final int baseSize = ringSize;
        hideAnimator.addUpdateListener(new FolderRingScaleOutListener(this, baseSize));
        hideAnimator.addListener(new FolderRingHideListener(this));
        hideAnimator.start();
    }

    public float getOuterRingSize() {
        return outerRingSize;
    }

    public float getInnerRingSize() {
        return innerRingSize;
    }
}
