/*
 * When a folder animation ends, resets the cell layout's folder state, removes the launcher's
 * folder view from the drag layer and makes the folder icon visible again. All three steps are
 * skipped when no layout was given.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.view.CellLayout;
import com.pribetix.solo.hola.cm.launcher.view.folder.FolderIcon;

/**
 * Cleans up folder animation.
 */
class FolderAnimationListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final CellLayout layout;
    final FolderIcon icon;

    FolderAnimationListener(Launcher launcher, CellLayout layout, FolderIcon icon) {
        this.launcher = launcher;
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (layout != null) {
            layout.resetFolderState();

            // icon is not null-checked, so a non-null layout needs a non-null icon.
            launcher.dragLayer.removeView(launcher.folderView);
            icon.setVisibility(View.VISIBLE);
        }
    }
}
