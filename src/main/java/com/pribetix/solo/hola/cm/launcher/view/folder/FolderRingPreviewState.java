/*
 * Holds the offset, scale and alpha of a folder preview; FolderIconAnimatorUpdate reads offsetX,
 * offsetY and scale from it as the end point of its blend.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.graphics.drawable.Drawable;

class FolderRingPreviewState {
    final FolderIcon folderIcon;
    FolderRingPreviewState(FolderIcon folderIcon,float offsetX, float offsetY, float scale, int alpha) {
        this.folderIcon = folderIcon;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scale = scale;
        this.alpha = alpha;
    }

    float offsetX;
    float offsetY;
    int alpha;
    float scale;
    Drawable drawable;
}
