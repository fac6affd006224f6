/*
 * Scrolls a ScrollView up or down when a touch reaches its edge, with no start delay, no speed
 * ramp and a cap of 1500 pixels per second on each axis.
 */
package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.widget.ScrollView;

public class FolderAutoScroller extends android.support.v4.widget.AutoScrollHelper {

    public FolderAutoScroller(ScrollView scrollView) {
        super(scrollView);
        this.scrollView = scrollView;
        setActivationDelay(0);
        setEdgeType(1);
        setEnabled(true);
        setMaximumVelocity(1500F, 1500F);
        setRampUpDuration(0);
        setRampDownDuration(0);
    }

    @Override
    public void scrollTargetBy(int deltaX, final int deltaY) {
        scrollView.scrollBy(deltaX, deltaY);
    }

    /**
     * Horizontal scrolling is always refused, so the helper only ever moves the view vertically.
     */
    @Override
    public boolean canTargetScrollHorizontally(int dir) {
        return false;
    }

    @Override
    public boolean canTargetScrollVertically(int dir) {
        return scrollView.canScrollVertically(dir);
    }

    private final ScrollView scrollView;
}
