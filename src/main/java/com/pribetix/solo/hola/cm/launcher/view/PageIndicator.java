package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One dot per page, the current one filled: the all-apps pages while they show, else the
 * workspace pages.
 */
public class PageIndicator extends TextView {
    public Workspace workspace;
    public AppsCustomizePagedView appsPages;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        // isShown needs every ancestor to be visible, so hidden all-apps falls back to the
        // workspace. Both fields must be set before this runs.
        boolean apps = appsPages.isShown();
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < (apps ? appsPages.pages.size() : workspace.getChildCount()); i++) {
            dots.append(i == (apps ? appsPages.getCurrentItem() : workspace.getCurrentPage()) ? "\u25CF" : "\u25CB");
        }
        setText(dots);
    }
}
