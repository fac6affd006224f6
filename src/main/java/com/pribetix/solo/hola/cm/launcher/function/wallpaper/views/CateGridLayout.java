/*
 * Grid container that fills itself with views from a GridAdapter and lays them out in equal cells
 * across a fixed number of columns. setGridAdapter replaces all children. onMeasure records the
 * child count and sizes the grid from its widest and tallest child. onLayout then splits the given
 * bounds into rows and columns, with spacing pixels around every cell, and re-measures each child
 * to its exact cell size. onLayout uses the childCount stored by the last onMeasure.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CateGridLayout extends ViewGroup {

    private final String logTag = "MyGridLayout";

    public int spacing = 0;
    public int columns = 4;
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;
    int childCount = 0;
    GridAdapter adapter;

    public CateGridLayout(Context context) {
        this(context, null);
    }

    public CateGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CateGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int layoutHeight = bottom - top;
        int layoutWidth = right - left;
        // Rounds up, so 9 children in 4 columns give 3 rows, with the last row holding one child.
        int rows = (childCount % columns == 0) ? childCount / columns : (childCount / columns + 1);
        if (childCount == 0) {
            return;
        }
        // Spacing sits before, between and after the cells. Example: height 400, spacing 10 and 3
        // rows give (400 - 40) / 3 = 120 per row.
        float childHeight = (layoutHeight - spacing * (rows + 1)) / (float) rows;
        float childWidth = (layoutWidth - spacing * (columns + 1)) / (float) columns;
        float startPosY = spacing;
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < columns; i++) {
                View child = getChildAt(i + j * columns);
                // A partial last row runs out of children here, and the method returns instead of
                // placing the empty cells.
                if (child == null) {
                    return;
                }
                // Cell i starts after i cells and i+1 gaps. With cell width 90 and spacing 10,
                // column 2 starts at 2*90 + 3*10 = 210.
                float startPosX = i * childWidth + (i + 1) * spacing;
                // A child is re-measured only when its size differs from the cell; it then gets
                // EXACTLY the cell size, with the fractional part truncated.
                if (childWidth != child.getMeasuredWidth() || childHeight != child.getMeasuredHeight()) {
                    child.measure(MeasureSpec.makeMeasureSpec((int) childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) childHeight, MeasureSpec.EXACTLY));
                }
                child.layout((int) startPosX, (int) startPosY, (int) (startPosX + childWidth), (int) (startPosY + childHeight));
            }
            startPosY += spacing + childHeight;
        }
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxChildWidth = 0;
        maxChildHeight = 0;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthSpecMode != MeasureSpec.UNSPECIFIED) {
            //TODO 暂时忽略非精确模式
        }
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightSpecMode != MeasureSpec.UNSPECIFIED) {
            //TODO 暂时忽略非精确模式
        }
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        int layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured UNSPECIFIED, with the layout size as a hint, so each one reports
        // its natural size.
        int childSpecWidth = MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.UNSPECIFIED);
        int childSpecHeight = MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.UNSPECIFIED);
        // Stored for onLayout, which reads this count instead of calling getChildCount again.
        childCount = getChildCount();

        if (childCount == 0) {
            super.onMeasure(childSpecWidth, childSpecHeight);
            return;
        }

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            int visibility = child.getVisibility();
            // Children marked GONE don't count toward the largest size.
            if (visibility == View.GONE) {
                continue;
            }
            child.measure(childSpecWidth, childSpecHeight);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            maxChildWidth = Math.max(maxChildWidth, childWidth);
            maxChildHeight = Math.max(maxChildHeight, childHeight);
        }
        // resolveSize fits the largest child size to the parent spec: under AT_MOST it is capped
        // at the spec size, and under EXACTLY the spec size replaces it.
        setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight, heightMeasureSpec));
    }

    /**
     * Removes the existing children first, so calling this again swaps the grid contents; adapter
     * must be non-null because getCount is called on it directly.
     */
    public void setGridAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i));
        }
    }
}
