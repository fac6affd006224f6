package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.graphics.drawable.Drawable;

/**
 * Holds the target offset, scale and alpha that the icon preview animation moves toward.
 */
class FolderRingPreviewState {
    final FolderIcon folderIcon;
    FolderRingPreviewState(FolderIcon folderIcon,float fx, float fy, float s, int i) {
        this.folderIcon = folderIcon;
        offsetX = fx;
        offsetY = fy;
        scale = s;
        alpha = i;
    }

    float offsetX;
    float offsetY;
    int alpha;
    float scale;
    Drawable background;
}
