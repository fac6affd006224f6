/*
 * Icon views with their label below. applyFromAppInfo and applyFromShortcutInfo set the top
 * compound drawable at the profile's icon size, set the label, and tag the view with the item
 * info. setDeleteMode and setSelectedMark only store flags, which onDraw reads to paint badges
 * over the normal TextView drawing. The setters do not invalidate, so a caller must redraw the
 * view to show a change.
 */
package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.grid.DeviceProfile;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;

/**
 * An icon with its label below. The delete badge sits in the top-left corner, inside the
 * iconSizePx*3/5 square that UnhideTouchListener hit-tests; the selected mark in the top-right.
 */
public class BubbleTextView extends TextView {
    /**
     * One paint serves both badges, and its colour is set again before each shape is drawn.
     */
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean deleteMode;
    private boolean selectedMark;

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyFromAppInfo(AppInfo info) {
        applyIcon(info.icon, info.title);
        // The tag is the item info itself; the workspace reads it back as a LauncherItemInfo to
        // place and move the view.
        setTag(info);
    }

    public void applyFromShortcutInfo(ShortcutInfo info) {
        applyIcon(info.getIcon(), info.title);
        setTag(info);
    }

    private void applyIcon(Bitmap icon, CharSequence title) {
        DeviceProfile dp = AppData.getInstance().getDynamicGrid().getDeviceProfile();
        Drawable drawable = new BitmapDrawable(getResources(), icon);
        // setCompoundDrawables uses the drawable's own bounds, so they are fixed to an iconSizePx
        // square whatever the bitmap's size.
        drawable.setBounds(0, 0, dp.iconSizePx, dp.iconSizePx);
        setCompoundDrawables(null, drawable, null, null);
        setCompoundDrawablePadding(dp.iconDrawablePaddingPx);
        setText(title);
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setSelectedMark(boolean selectedMark) {
        this.selectedMark = selectedMark;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is 3/10 of the icon size, so the disc's diameter is 3/5 of it. For a 100 px
        // icon, r = 30 and the disc covers 0 to 60, matching the 60 px hit square.
        float r = AppData.getInstance().getDynamicGrid().getDeviceProfile().iconSizePx * 3 / 10f;
        if (deleteMode) {
            // red disc with a white bar: remove
            badgePaint.setColor(Color.RED);
            // Adding the scroll offsets keeps the badge at the view's visible corner even when the
            // text content is scrolled.
            canvas.drawCircle(getScrollX() + r, getScrollY() + r, r, badgePaint);
            badgePaint.setColor(Color.WHITE);
            // The bar spans r/2 to 1.5r across and 0.85r to 1.15r down; at r = 30 that is 15 to 45
            // by 25.5 to 34.5, centred on the disc.
            canvas.drawRect(getScrollX() + r / 2, getScrollY() + r * 0.85f, getScrollX() + r * 1.5f, getScrollY() + r * 1.15f, badgePaint);
        }
        if (selectedMark) {
            // green disc: selected
            badgePaint.setColor(Color.GREEN);
            // The centre sits r in from the right edge, so this disc mirrors the delete disc on
            // the other side.
            canvas.drawCircle(getScrollX() + getWidth() - r, getScrollY() + r, r, badgePaint);
        }
    }
}
