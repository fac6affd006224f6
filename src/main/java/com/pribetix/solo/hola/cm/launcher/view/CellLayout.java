/*
 * A workspace page that keeps no occupancy array: each child's LauncherItemInfo tag (cellX, cellY,
 * spanX, spanY) is the only record of where it sits. getChildAt(x, y), isVacant and findVacantCell
 * all scan those tags. onMeasure and onLayout size and place each child as a fraction of the page
 * by columns and rows. onDraw paints folder rings and the open folder's leave-behind under the
 * children. Every child must carry a LauncherItemInfo tag, as addItemView sets, or the casts fail.
 */
package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.pribetix.solo.hola.cm.launcher.grid.DeviceProfile;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.view.folder.FolderIcon;
import com.pribetix.solo.hola.cm.launcher.view.folder.FolderRingAnimator;

import java.util.ArrayList;

/**
 * One workspace page: a grid of cells; each child sits at the cells its item info names.
 */
public class CellLayout extends ViewGroup implements DropTargetView {
    /**
     * Matches the items' screenId; Workspace keeps pages sorted by it and finds pages with it.
     */
    public long screenId;
    /**
     * Columns and rows are read from the device profile once, at construction, and do not follow
     * later profile changes.
     */
    public final int columns;
    public final int rows;
    /**
     * The rings shown now; each one is drawn on every onDraw until hideFolderAccept removes it.
     */
    private final ArrayList<FolderRingAnimator> folderRings = new ArrayList<FolderRingAnimator>();
    /**
     * {-1, -1} means no leave-behind; onDraw tests only the x value.
     */
    private final int[] leaveBehindCell = {-1, -1};
    boolean dropPending;

    public CellLayout(Context context) {
        super(context);
        DeviceProfile grid = AppData.getInstance().getDynamicGrid().getDeviceProfile();
        columns = grid.numColumns;
        rows = grid.numRows;
        // ViewGroups skip onDraw by default, and onDraw is needed here for the rings and the
        // leave-behind.
        setWillNotDraw(false);
    }

    public void addItemView(View child, LauncherItemInfo info) {
        child.setTag(info);
        addView(child);
    }

    /**
     * An overload of ViewGroup.getChildAt(int) taking cell coordinates. It returns the first child
     * whose span covers the cell: a child at (1, 2) with span 2 x 1 is found at both (1, 2) and
     * (2, 2).
     */
    public View getChildAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            LauncherItemInfo info = (LauncherItemInfo) getChildAt(i).getTag();
            if (x >= info.cellX && x < info.cellX + info.spanX && y >= info.cellY && y < info.cellY + info.spanY) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the span fits at (x, y) on cells that are empty or held by ignore. */
    public boolean isVacant(int x, int y, int spanX, int spanY, View ignore) {
        // With 4 columns, x = 3 and spanX = 2 fails because 3 + 2 > 4.
        if (x < 0 || y < 0 || x + spanX > columns || y + spanY > rows) {
            return false;
        }
        // Each covered cell is a full scan of the children, so the cost is spanX * spanY *
        // childCount.
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                View v = getChildAt(i, j);
                if (v != null && v != ignore) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The first free place for the span, row by row; false when the page is full. */
    public boolean findVacantCell(int[] out, int spanX, int spanY) {
        // Rows form the outer loop, so the search fills the page row by row from the top-left. On
        // an empty page except (0, 0), a 1 x 1 item gets (1, 0).
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                if (isVacant(x, y, spanX, spanY, null)) {
                    out[0] = x;
                    out[1] = y;
                    return true;
                }
            }
        }
        return false;
    }

    public void setDropPending(boolean pending) {
        dropPending = pending;
    }

    public void showFolderAccept(FolderRingAnimator ring) {
        // This is a list, so the same ring added twice is drawn twice, and each hideFolderAccept
        // removes one copy.
        folderRings.add(ring);
        invalidate();
    }

    public void hideFolderAccept(FolderRingAnimator ring) {
        folderRings.remove(ring);
        invalidate();
    }

    /** Marks the cell of the open folder's icon, drawn as a leave-behind until resetFolderState. */
    public void setFolderLeaveBehindCell(int x, int y) {
        leaveBehindCell[0] = x;
        leaveBehindCell[1] = y;
        invalidate();
    }

    public void resetFolderState() {
        setFolderLeaveBehindCell(-1, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            LauncherItemInfo info = (LauncherItemInfo) getChildAt(i).getTag();
            // Child size uses integer division: on a 1080 px page with 4 columns, spanX 1 gives
            // 270 px and spanX 3 gives 810 px.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width * info.spanX / columns, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height * info.spanY / rows, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LauncherItemInfo info = (LauncherItemInfo) child.getTag();
            // The offset is cellX's share of the page width: cellX 2 of 4 on 1080 px gives 540.
            int left = (r - l) * info.cellX / columns;
            int top = (b - t) * info.cellY / rows;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ViewGroup draws its children after onDraw, so the rings and leave-behind end up beneath
        // the icons.
        for (FolderRingAnimator ring : folderRings) {
            drawCentered(canvas, FolderRingAnimator.outerRing, ring.centerX, ring.centerY, ring.getOuterRingSize());
            drawCentered(canvas, FolderRingAnimator.innerRing, ring.centerX, ring.centerY, ring.getInnerRingSize());
        }
        if (leaveBehindCell[0] >= 0 && FolderIcon.sharedFolderLeaveBehind != null) {
            // The cell centre is width*(2x+1)/(2*columns): with x = 1, 4 columns and a 1080 px
            // width, 1080*3/8 = 405.
            drawCentered(canvas, FolderIcon.sharedFolderLeaveBehind, getWidth() * (2 * leaveBehindCell[0] + 1) / (2 * columns),
                    getHeight() * (2 * leaveBehindCell[1] + 1) / (2 * rows), FolderRingAnimator.ringSize);
        }
    }

    private void drawCentered(Canvas canvas, Drawable d, int x, int y, float size) {
        // The cast applies to size before halving, so 95.6 becomes 95 and half is 47.
        int half = (int) size / 2;
        d.setBounds(x - half, y - half, x + half, y + half);
        d.draw(canvas);
    }
}
