/*
 * Horizontally scrolling tab strip built from an inflated layout that holds a tab container and a
 * cursor view. setTabs adds one clickable TextView per title and selects the first. A click or
 * setCurrentItem recolors the old and new tab and moves the cursor to the new tab's x position,
 * but only a click notifies the OnTabChangeListener. onLayout places the cursor again after every
 * layout pass, so it follows tab positions once they are laid out.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.pribetix.solo.hola.cm.launcher.R;

public class TabNavigation extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout tabContainer;
    private Context context;
    private OnTabChangeListener tabChangeListener;
    private TextView cursorView;
    /**
     * Index in tabContainer of the highlighted tab; selectTab reads it to reset the old tab's
     * color before overwriting it.
     */
    private int selectedIndex = 0;

    public TabNavigation(Context context) {
        this(context, null);
    }

    public TabNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.setHorizontalScrollBarEnabled(false);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.tab_navigation_layout, this);
        tabContainer = (LinearLayout) findViewById(R.id.tab_navigation_radioGroup);
        cursorView = (TextView) findViewById(R.id.tab_cursor_textView);
    }

    /**
     * Expects view to be a TextView child of tabContainer and the child at selectedIndex to exist,
     * since both are cast and recolored.
     */
    private void selectTab(View view) {
        ((TextView) tabContainer.getChildAt(selectedIndex)).setTextColor(getResources().getColorStateList(R.color.foto_wallpaper_textview_normal));
        selectedIndex = this.tabContainer.indexOfChild(view);
        ((TextView) view).setTextColor(getResources().getColorStateList(R.color.foto_wallpaper_textview_select));
        cursorView.setX(tabContainer.getChildAt(selectedIndex).getX());
    }

    @Override
    public void onClick(View v) {
        selectTab(v);
        if (null != tabChangeListener) {
            // The index is looked up again in the container, so it equals the selectedIndex that
            // selectTab just set.
            tabChangeListener.onTabChanged(this.tabContainer.indexOfChild(v));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Guards the state with no tabs yet, where the selected child is missing.
        if (tabContainer.getChildAt(selectedIndex) != null)
            cursorView.setX(tabContainer.getChildAt(selectedIndex).getX());
    }

    public void setCurrentItem(int index) {
        // For an out-of-range index getChildAt returns null, and the call does nothing.
        View view = tabContainer.getChildAt(index);
        if (view != null) {
            selectTab(view);
        }
    }

    /**
     * Adds one tab per title, each heard by this view, and selects the first.
     */
    public void setTabs(List titles) {
        // Appends to any existing tabs instead of replacing them; each title is cast to
        // CharSequence.
        for (Object title : titles) {
            TextView tab = new TextView(context);
            tab.setText((CharSequence) title);
            tab.setPadding(30, 20, 30, 20);
            tab.setTextColor(getResources().getColorStateList(R.color.foto_wallpaper_textview_normal));
            tab.setOnClickListener(this);
            tabContainer.addView(tab);
        }
        // Selects the first tab without firing the listener; with an empty list nothing is
        // selected.
        setCurrentItem(0);
    }

    public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

}
