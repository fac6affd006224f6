package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.control.FolderAnimationCallback;
import com.pribetix.solo.hola.cm.launcher.model.item.FolderInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.utils.ActionEvent;

import java.util.Collections;

/**
 * The open folder, over the whole drag layer: its items in a scrolling grid, in row-major cell
 * order. A long press drags an item: held over another cell it moves there, held or dropped beside
 * the panel it goes back to the workspace. A tap beside the panel closes the folder.
 */
public class Folder extends FrameLayout implements View.OnLongClickListener {

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        cellWidth = getResources().getDimensionPixelSize(R.dimen.folder_cell_width);
        cellHeight = getResources().getDimensionPixelSize(R.dimen.folder_cell_height);
    }

    /**
     * The stored contents are sorted before any view exists, so views are added in the list's
     * order. The grid itself places each view by the cell in its layout params.
     */
    static Folder fromXml(Launcher launcher, FolderIcon icon, FolderInfo info) {
        Folder folder = (Folder) LayoutInflater.from(launcher).inflate(R.layout.user_folder, null);
        folder.folderIcon = icon;
        folder.info = info;
        folder.panel = folder.findViewById(R.id.folder_panel);
        folder.scrollView = (ScrollView) folder.findViewById(R.id.folder_scroll);
        folder.content = (GridLayout) folder.findViewById(R.id.folder_content);
        // Columns come from the inflated grid. Every cell index here is cellY * columns + cellX.
        folder.columns = folder.content.getColumnCount();
        ((TextView) folder.findViewById(R.id.folder_name)).setText(info.title);
        folder.autoScroller = new FolderAutoScroller(folder.scrollView);
        folder.reorderAlarm.setOnAlarmListener(new FolderLayoutListener(folder));
        folder.exitAlarm.setOnAlarmListener(new FolderCloseListener(folder));
        Collections.sort(info.contents, new FolderItemComparator(folder, folder.columns));
        for (ShortcutInfo item : info.contents) {
            folder.addItemView(item);
        }
        return folder;
    }

    /**
     * Adds the item in the first cell after the others and keeps it in the folder.
     */
    void addItem(ShortcutInfo item) {
        // n is the count before adding, so the new item takes index n. With 4 columns and 6 items
        // it goes to cell (2, 1).
        int n = info.contents.size();
        item.container = info.id;
        item.cellX = n % columns;
        item.cellY = n / columns;
        info.contents.add(item);
        // An id of -1 marks an item not yet in the store, so it is added; any other id is updated.
        if (item.id == -1) {
            launcher.store.add(item);
        } else {
            launcher.store.update(item);
        }
        addItemView(item);
    }

    private void addItemView(ShortcutInfo item) {
        View view = launcher.createShortcut(item);
        view.setOnLongClickListener(this);
        content.addView(view, itemParams(item));
    }

    private GridLayout.LayoutParams itemParams(ShortcutInfo item) {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(item.cellY), GridLayout.spec(item.cellX));
        lp.width = cellWidth;
        lp.height = cellHeight;
        return lp;
    }

    View getViewForInfo(ShortcutInfo item) {
        for (int i = 0; i < content.getChildCount(); i++) {
            // Tags are compared by identity, so the item passed must be the same object the view
            // was created for.
            if (content.getChildAt(i).getTag() == item) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    void hideItem(ShortcutInfo item) {
        // The item must have a view in this folder; otherwise getViewForInfo returns null.
        getViewForInfo(item).setVisibility(View.INVISIBLE);
    }

    void showItem(ShortcutInfo item) {
        getViewForInfo(item).setVisibility(View.VISIBLE);
    }

    /**
     * Sorts the items by cell, packs them into the first cells and stores where each now is.
     */
    private void arrangeChildren() {
        Collections.sort(info.contents, new FolderItemComparator(this, columns));
        // List position becomes the cell, whatever the cells were before. With 4 columns, the
        // fifth item (i = 4) goes to (0, 1). Every item is written to the store, moved or not.
        for (int i = 0; i < info.contents.size(); i++) {
            ShortcutInfo item = info.contents.get(i);
            item.cellX = i % columns;
            item.cellY = i / columns;
            getViewForInfo(item).setLayoutParams(itemParams(item));
            launcher.store.update(item);
        }
        // The icon draws its preview from info.contents, so it is redrawn after the order changes.
        folderIcon.invalidate();
    }

    /**
     * A dragged item held over the folder icon comes in after the others, and the folder opens.
     */
    void beginExternalDrag(ShortcutInfo item) {
        addItem(item);
        launcher.openFolder(folderIcon);
    }

    @Override
    public boolean onLongClick(View v) {
        // No new drag starts while a drop's deferred action is set.
        if (deferredAction != null) {
            return false;
        }
        dragView = v;
        dragInfo = (ShortcutInfo) v.getTag();
        v.setVisibility(View.INVISIBLE);
        // Empty and target both start at the dragged item's own cell. The first move over a
        // different cell then sets the reorder alarm.
        emptyCell[0] = targetCell[0] = dragInfo.cellX;
        emptyCell[1] = targetCell[1] = dragInfo.cellY;
        dragInProgress = true;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts, this view takes every following touch from its children.
        return dragInProgress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Right and bottom edges are exclusive, as in Rect.
        boolean overPanel = ev.getX() >= panel.getLeft() && ev.getX() < panel.getRight()
                && ev.getY() >= panel.getTop() && ev.getY() < panel.getBottom();
        if (!dragInProgress) {
            // Only a down outside the panel closes. Every other touch without a drag is still
            // consumed here.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !overPanel) {
                launcher.closeFolder();
            }
            return true;
        }
        // A copy is shifted for the scroller, so ev keeps this view's coordinates for the code
        // below.
        MotionEvent scrollEvent = MotionEvent.obtain(ev);
        scrollEvent.offsetLocation(-panel.getLeft() - scrollView.getLeft(), -panel.getTop() - scrollView.getTop());
        autoScroller.onTouch(scrollView, scrollEvent);
        scrollEvent.recycle();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!overPanel) {
                    reorderAlarm.cancelAlarm();
                    // The exit alarm is not restarted on each move, so its delay counts from first
                    // leaving the panel.
                    if (!exitAlarm.alarmPending()) {
                        exitAlarm.setAlarm(ON_EXIT_CLOSE_DELAY);
                    }
                    break;
                }
                exitAlarm.cancelAlarm();
                // Adding scrollY turns the on-screen y into a y within the scrolled grid.
                int[] cell = cellAt(ev.getX() - panel.getLeft() - scrollView.getLeft() - content.getLeft(),
                        ev.getY() - panel.getTop() - scrollView.getTop() + scrollView.getScrollY() - content.getTop());
                // The alarm restarts only when the cell changes, so the item must rest on one cell
                // for REORDER_DELAY.
                if (cell[0] != targetCell[0] || cell[1] != targetCell[1]) {
                    targetCell = cell;
                    reorderAlarm.setAlarm(REORDER_DELAY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                exitAlarm.cancelAlarm();
                dragInProgress = false;
                // A drop while the items are about to shift waits for the shift.
                deferredAction = new FolderDelayedAnimation(this, overPanel ? this : launcher.workspace, null, false,
                        ev.getActionMasked() == MotionEvent.ACTION_UP);
                // If a shift is pending, realTimeReorder runs the action once the shift is done.
                if (!reorderAlarm.alarmPending()) {
                    deferredAction.run();
                }
                break;
        }
        return true;
    }

    /**
     * Cell under a point of the grid, limited to the cells the items take.
     */
    private int[] cellAt(float x, float y) {
        // Column is clamped to 0..columns-1, and the index to the last item. With 4 columns and 6
        // items, a point in row 2, column 3 gives min(11, 5) = 5, that is (1, 1).
        int col = Math.min(Math.max(0, (int) x / cellWidth), columns - 1);
        int index = Math.min(Math.max(0, (int) y / cellHeight) * columns + col, info.contents.size() - 1);
        return new int[] {index % columns, index / columns};
    }

    private View getViewAt(int index) {
        for (ShortcutInfo item : info.contents) {
            // The dragged item is skipped because its cell still holds its old place.
            if (item != dragInfo && item.cellY * columns + item.cellX == index) {
                return getViewForInfo(item);
            }
        }
        return null;
    }

    /**
     * Shifts each item between the two cells one cell toward the empty one, so the empty cell
     * ends up at the target.
     */
    void realTimeReorder(int[] empty, int[] target) {
        // Example with empty index 1 and target 4: the views at 2, 3 and 4 each move to 1, 2 and
        // 3, and the empty cell ends at 4. When from equals to, nothing moves.
        int from = empty[1] * columns + empty[0];
        int to = target[1] * columns + target[0];
        int step = to > from ? 1 : -1;
        for (int i = from; i != to; i += step) {
            View v = getViewAt(i + step);
            ShortcutInfo item = (ShortcutInfo) v.getTag();
            item.cellX = i % columns;
            item.cellY = i / columns;
            v.setLayoutParams(itemParams(item));
        }
        empty[0] = target[0];
        empty[1] = target[1];
        if (deferredAction != null) {
            deferredAction.run();
        }
    }

    /**
     * End of a drag that started here. Dropped on the folder (or cancelled) the item takes the
     * empty cell; dropped anywhere else it leaves the folder.
     */
    void onDropCompleted(View target, FolderAnimationCallback dragObject, boolean isFlingToDelete, boolean success) {
        if (target != this && success) {
            completeDragExit();
            return;
        }
        // The dragged item takes the empty cell before arrangeChildren renumbers everyone from the
        // sorted order.
        dragInfo.cellX = emptyCell[0];
        dragInfo.cellY = emptyCell[1];
        dragView.setVisibility(View.VISIBLE);
        dragInfo = null;
        arrangeChildren();
    }

    /**
     * The dragged item leaves the folder for the first free cell of the workspace and the folder
     * closes; an emptied folder goes too.
     */
    void completeDragExit() {
        dragInProgress = false;
        reorderAlarm.cancelAlarm();
        // dragInfo is cleared before the folder closes. removeItem runs last: it removes
        // dragView's tag, this same item, from contents, and may delete the emptied folder.
        ShortcutInfo item = dragInfo;
        dragInfo = null;
        launcher.closeFolder();
        launcher.workspace.placeItem(item);
        launcher.bindItem(item);
        launcher.store.update(item);
        removeItem(dragView);
    }

    /**
     * The item's view leaves the folder, and the others close up; an emptied folder leaves the
     * workspace and the store.
     */
    public void removeItem(View view) {
        // The tag is an Object, so List.remove(Object) removes by equality, not by index.
        info.contents.remove(view.getTag());
        content.removeView(view);
        arrangeChildren();
        // With its last item gone, the folder's icon leaves the page and the folder leaves the
        // store.
        if (info.contents.isEmpty()) {
            launcher.workspace.removeFromPage(folderIcon);
            launcher.store.delete(info);
        }
    }

    static final int REORDER_DELAY = 250;
    static final int ON_EXIT_CLOSE_DELAY = 800;

    final Launcher launcher;
    final int cellWidth;
    final int cellHeight;
    int columns;
    FolderInfo info;
    public FolderIcon folderIcon;
    View panel;
    ScrollView scrollView;
    GridLayout content;
    FolderAutoScroller autoScroller;
    ShortcutInfo dragInfo;
    View dragView;
    boolean dragInProgress;
    int[] emptyCell = new int[2];
    int[] targetCell = new int[2];
    Runnable deferredAction;
    final ActionEvent reorderAlarm = new ActionEvent();
    final ActionEvent exitAlarm = new ActionEvent();
}
