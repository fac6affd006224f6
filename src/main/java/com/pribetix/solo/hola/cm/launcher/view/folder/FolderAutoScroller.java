package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.widget.ScrollView;

/**
 * Drives a ScrollView, and all movement goes through scrollBy.
 */
public class FolderAutoScroller extends android.support.v4.widget.a_2 {

    public FolderAutoScroller(ScrollView scrollView) {
        super(scrollView);
        this.scrollView = scrollView;
        b(0);
        a(1);
        b(true);
        a(1500F, 1500F);
        d(0);
        c(0);
    }

    /**
     * Applies each scroll step directly to the ScrollView.
     */
    @Override
    public void a(int deltaX, final int deltaY) {
        scrollView.scrollBy(deltaX, deltaY);
    }

    @Override
    public boolean e(int dir) {
        return false;
    }

    /**
     * Answers from the ScrollView's own vertical scroll limits.
     */
    @Override
    public boolean f(int dir) {
        return scrollView.canScrollVertically(dir);
    }

    private final ScrollView scrollView;
}
