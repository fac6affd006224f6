/*
 * Pages are CellLayout children laid side by side, each one full width, and the current one is
 * shown by scrolling to currentPage * width. For a swipe, onInterceptTouchEvent claims a
 * horizontal move past the touch slop; onTouchEvent then scrolls, or on page 0 feeds a rightward
 * pull to the overlay, and snaps to a page on release. For a drag, beginDrag makes this workspace
 * the DragLayer's dragSource, and the DragLayer passes every touch to dragTo, which moves the
 * image, tracks the hovered child and edge page switches, and calls drop to decide the outcome.
 * Item changes are written to launcher.store, and pages left empty may be removed.
 */
package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.OverlayListener;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.compat.UserKey;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.model.ShortcutFactory;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.view.folder.FolderIcon;

import java.util.ArrayList;

/**
 * The home-screen pager: one CellLayout per screen, swiped page by page. A swipe right on page 0
 * drives the overlay; a long-pressed item is dragged to another cell or page, onto an icon or
 * folder, or onto the delete target.
 */
public class Workspace extends ViewGroup implements View.OnLongClickListener {
    /**
     * The constructor casts the context to Launcher, so this view can only live inside a Launcher
     * activity.
     */
    final Launcher launcher;
    private final int touchSlop;
    /**
     * Index of the shown child; setCurrentPage keeps it within 0..childCount-1, or at 0 when there
     * are no pages.
     */
    private int currentPage;
    private OverlayListener overlay;
    /**
     * Whether overlay.show ran during the current swipe; it is reset on up or cancel.
     */
    private boolean overlayShown;
    private boolean scrolling;
    /**
     * The x of the down event; both the slop test and the swipe distance are measured from it.
     */
    private float downX;
    /**
     * The item being dragged, hidden meanwhile; it is non-null only between beginDrag and drop.
     */
    private View dragView;
    private ImageView dragImage;
    /**
     * The page child under the finger during a drag, kept so folder icons get matching enter and
     * exit calls.
     */
    private View hover;
    /**
     * The pending delayed edge page switch, or null when none is queued.
     */
    private Runnable pageSwitch;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcher = (Launcher) context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOverlay(OverlayListener overlay) {
        this.overlay = overlay;
    }

    /** True while a page swipe or an item drag is under way. */
    public boolean isSwitchingState() {
        return scrolling || dragView != null;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        int old = currentPage;
        // Clamps the page: with 3 pages, 5 becomes 2 and -1 becomes 0. With no pages, min gives -1
        // and max lifts it to 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        // The indicator refreshes on every call, but the hook fires only when the page actually
        // changed.
        launcher.navigator.refresh();
        if (old != currentPage && launcher.hook != null) {
            launcher.hook.onPageSwitch(getChildAt(currentPage), currentPage);
        }
    }

    public void moveToScreen(long screenId) {
        // indexOfChild gives -1 for an unknown screen (null layout), which the clamp turns into
        // page 0.
        setCurrentPage(indexOfChild(getCellLayout(screenId)));
    }

    public CellLayout getCellLayout(long screenId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (((CellLayout) getChildAt(i)).screenId == screenId) {
                return (CellLayout) getChildAt(i);
            }
        }
        return null;
    }

    /** Adds an empty page for the screen, kept in screen id order. */
    public CellLayout addPage(long screenId) {
        CellLayout page = new CellLayout(getContext());
        page.screenId = screenId;
        int index = 0;
        // Inserts before the first page with a larger id: with pages 1 and 3, a page for 2 goes in
        // at index 1.
        while (index < getChildCount() && ((CellLayout) getChildAt(index)).screenId < screenId) {
            index++;
        }
        addView(page, index);
        launcher.navigator.refresh();
        return page;
    }

    public void addInScreen(View child, LauncherItemInfo info) {
        // A page is created on demand when the item's screen has none yet.
        CellLayout page = getCellLayout(info.screenId);
        (page == null ? addPage(info.screenId) : page).addItemView(child, info);
    }

    /** Puts the item on the desktop at the first free cell, on a new last page when all are full. */
    public void placeItem(LauncherItemInfo info) {
        int[] cell = new int[2];
        // Every full page sets screenId to its own id + 1, so when all are full the result is one
        // past the last, largest id, a page that does not exist yet. With no pages it stays 0.
        long screenId = 0;
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            screenId = page.screenId + 1;
            if (page.findVacantCell(cell, info.spanX, info.spanY)) {
                screenId = page.screenId;
                break;
            }
        }
        // A page that does not exist yet starts the item at its top-left cell.
        if (getCellLayout(screenId) == null) {
            cell[0] = cell[1] = 0;
        }
        // Only the item's fields change here; the caller must store and bind it, as
        // updateHiddenApps does.
        info.container = LauncherItemInfo.CONTAINER_DESKTOP;
        info.screenId = screenId;
        info.cellX = cell[0];
        info.cellY = cell[1];
    }

    /** The item views of every page, and those inside the pages' folders. */
    private ArrayList<View> allItems() {
        ArrayList<View> views = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                views.add(page.getChildAt(j));
                if (page.getChildAt(j) instanceof FolderIcon) {
                    // A folder's contents are the children of its R.id.folder_content view, so
                    // they are listed right after their folder icon.
                    ViewGroup content = (ViewGroup) ((FolderIcon) page.getChildAt(j)).folder.findViewById(R.id.folder_content);
                    for (int k = 0; k < content.getChildCount(); k++) {
                        views.add(content.getChildAt(k));
                    }
                }
            }
        }
        return views;
    }

    /** The icons of the app with this "package#class" key (any user when user is null), in folders too. */
    public ArrayList<View> findItems(String key, UserKey user) {
        ArrayList<View> views = new ArrayList<View>();
        for (View item : allItems()) {
            Object tag = item.getTag();
            if (tag instanceof ShortcutInfo && key.equals(((ShortcutInfo) tag).getKey())
                    && (user == null || user.equals(((ShortcutInfo) tag).user))) {
                views.add(item);
            }
        }
        return views;
    }

    /** The app's icons leave their pages or folders, and the store. */
    public void removeItems(String key, UserKey user) {
        // The snapshot is taken once, before any removal; the folder lookup below searches it.
        ArrayList<View> items = allItems();
        for (View v : findItems(key, user)) {
            LauncherItemInfo info = (LauncherItemInfo) v.getTag();
            for (View folderIcon : items) {
                // An item inside a folder has container equal to that folder's item id, which is
                // how its folder is found.
                if (folderIcon instanceof FolderIcon && ((LauncherItemInfo) folderIcon.getTag()).id == info.container) {
                    ((FolderIcon) folderIcon).folder.removeItem(v);
                }
            }
            // The view then leaves its parent as well, which can drop a page left empty, and its
            // record is deleted from the store.
            removeFromPage(v);
            launcher.store.delete(info);
        }
    }

    /** Hidden apps leave the desktop; apps shown again come back at a free cell. */
    public void updateHiddenApps(ArrayList<String> hide, ArrayList<String> showAgain) {
        for (int i = 0; hide != null && i < hide.size(); i++) {
            // Only the current user's icons are removed for hidden keys.
            removeItems(hide.get(i), UserKey.current());
        }
        for (int i = 0; showAgain != null && i < showAgain.size(); i++) {
            // Keys whose icon is already present are skipped, so showing an app again never
            // duplicates it.
            if (findItems(showAgain.get(i), UserKey.current()).isEmpty()) {
                ShortcutInfo info = null;
                // The shortcut comes from the installed app with this key, the last match winning;
                // only without a match is it built from the key alone.
                for (AppInfo app : AppData.apps) {
                    if (app.getKey().equals(showAgain.get(i))) {
                        info = app.makeShortcut();
                    }
                }
                if (info == null) {
                    info = ShortcutFactory.fromKey(showAgain.get(i));
                }
                // The position is set before the item is stored and bound, so both see its final
                // cell.
                placeItem(info);
                launcher.store.add(info);
                launcher.bindItem(info);
            }
        }
    }

    /** Applies each icon's item again (title, icon), in folders too; folder previews redraw. */
    public void refresh() {
        for (View item : allItems()) {
            if (item instanceof BubbleTextView && item.getTag() instanceof ShortcutInfo) {
                ((BubbleTextView) item).applyFromShortcutInfo((ShortcutInfo) item.getTag());
            }
            // Every item is invalidated, folder icons included, so their previews redraw even
            // though they are not reapplied.
            item.invalidate();
        }
        requestLayout();
    }

    public void removeFromPage(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
            // The parent may be a folder's content view; dropEmptyPage ignores anything that is
            // not a CellLayout.
            dropEmptyPage(parent);
        }
    }

    /** A page left empty goes while "is_auto_remove_vacany" is on; the last page stays. */
    private void dropEmptyPage(ViewGroup page) {
        // The preference defaults to true, and the childCount > 1 check keeps the last remaining
        // page.
        if (page instanceof CellLayout && page.getChildCount() == 0 && getChildCount() > 1
                && launcher.launcherPrefs.getBoolean("is_auto_remove_vacany", true)) {
            removeView(page);
            // Removing a page at or before currentPage can leave the index out of range, so this
            // re-clamps it and scrolls again.
            setCurrentPage(currentPage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Page i spans i*width to (i+1)*width: at a width of 1080, page 2 covers 2160 to 3240.
            getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
        }
        // Scrolls again after layout because the width may have changed.
        scrollTo(currentPage * (r - l), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new gesture resets the scroll flag; once a move passes the slop, the workspace takes
        // the gesture and its children get a cancel.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            scrolling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            scrolling = true;
        }
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dx is measured from the down point, and a positive value means the finger moved right.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // On page 0, a rightward pull feeds the overlay instead of scrolling. Progress is
                // dx*100/width capped at 100: 540 px on a 1080 px width gives 50. The second
                // argument is true for left-to-right layouts.
                if (currentPage == 0 && dx > 0 && overlay != null) {
                    if (!overlayShown) {
                        overlay.show();
                        overlayShown = true;
                    }
                    overlay.setProgress((int) Math.min(100, dx * 100 / getWidth()), getLayoutDirection() == LAYOUT_DIRECTION_LTR);
                } else {
                    // Elsewhere the content follows the finger: the scroll is page*width - dx.
                    scrollTo((int) (currentPage * getWidth() - dx), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overlayShown) {
                    // The overlay is told to slide in and reset together, and it gets a new show
                    // on the next swipe.
                    overlay.slideIn();
                    overlay.reset();
                    overlayShown = false;
                }
                scrolling = false;
                // A move past a quarter width changes the page by one, opposite to dx's sign: dx =
                // -300 on 1080 px (limit 270) goes from page 1 to 2. At the ends the clamp keeps
                // the page, e.g. page 0 with a rightward pull.
                setCurrentPage(Math.abs(dx) > getWidth() / 4 ? currentPage - (int) Math.signum(dx) : currentPage);
                break;
        }
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        beginDrag(v);
        return true;
    }

    /** Starts dragging the view: an image of it follows the touch, the delete target shows. */
    public void beginDrag(View v) {
        // Each side is at least 1 px because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        dragImage = new ImageView(getContext());
        dragImage.setImageBitmap(bitmap);
        // The image is sized like the view; dragTo moves it by translation, not by layout.
        launcher.dragLayer.addView(dragImage, new FrameLayout.LayoutParams(v.getWidth(), v.getHeight()));
        dragView = v;
        // The original is hidden rather than removed, so a drop that changes nothing leaves it in
        // place.
        v.setVisibility(INVISIBLE);
        launcher.deleteTarget.setVisibility(VISIBLE);
        // From here on the DragLayer intercepts every touch and passes it to dragTo.
        launcher.dragLayer.dragSource = this;
        if (launcher.hook != null) {
            launcher.hook.onInteractionBegin();
        }
    }

    /** The cell under a point of the drag layer on the current page, or null off the pages. */
    private int[] cellAt(float x, float y) {
        int[] at = new int[2];
        int[] root = new int[2];
        getLocationInWindow(at);
        launcher.dragLayer.getLocationInWindow(root);
        // Turns drag-layer coordinates into workspace coordinates through both views' window
        // positions.
        float px = x - at[0] + root[0];
        float py = y - at[1] + root[1];
        if (px < 0 || py < 0 || px >= getWidth() || py >= getHeight() || getChildCount() == 0) {
            return null;
        }
        CellLayout page = (CellLayout) getChildAt(currentPage);
        // column = px*columns/width: px 700 on a 1080 px width with 4 columns gives 2.
        return new int[] {(int) (px * page.columns / getWidth()), (int) (py * page.rows / getHeight())};
    }

    void dragTo(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Centres the image on the finger.
        dragImage.setTranslationX(x - dragImage.getWidth() / 2);
        dragImage.setTranslationY(y - dragImage.getHeight() / 2);
        int[] cell = cellAt(x, y);
        View over = cell == null ? null : ((CellLayout) getChildAt(currentPage)).getChildAt(cell[0], cell[1]);
        // Only a change of hovered child triggers calls: the old folder gets onDragExit and the
        // new one onDragEnter.
        if (over != hover) {
            if (hover instanceof FolderIcon) {
                ((FolderIcon) hover).onDragExit();
            }
            hover = over;
            if (over instanceof FolderIcon) {
                ((FolderIcon) over).onDragEnter(dragView.getTag(), (CellLayout) getChildAt(currentPage));
            }
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Held at a side edge for half a second, the drag turns to the next page that way.
            int edge = getWidth() / 10;
            // The edge band is 10% of the width: left of it targets the previous page, right of it
            // the next one, and anywhere else gives -1.
            int page = x < edge ? currentPage - 1 : x > getWidth() - edge ? currentPage + 1 : -1;
            if (page < 0 || page >= getChildCount()) {
                removeCallbacks(pageSwitch);
                pageSwitch = null;
            } else if (pageSwitch == null) {
                final int target = page;
                pageSwitch = () -> {
                    pageSwitch = null;
                    setCurrentPage(target);
                };
                postDelayed(pageSwitch, 500);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Up and cancel both drop at the last point.
            drop(x, y, cell);
        }
    }

    private void drop(float x, float y, int[] cell) {
        // A pending switch is cancelled first so the page cannot change after the drop.
        removeCallbacks(pageSwitch);
        pageSwitch = null;
        launcher.dragLayer.removeView(dragImage);
        launcher.dragLayer.dragSource = null;
        View v = dragView;
        dragView = null;
        // The view is made visible before any outcome, so every branch below starts from a visible
        // item.
        v.setVisibility(VISIBLE);
        if (hover instanceof FolderIcon) {
            ((FolderIcon) hover).onDragExit();
        }
        hover = null;
        Rect deleteRect = new Rect();
        // The hit rect is read before hiding the target, and it is compared directly with
        // drag-layer coordinates.
        launcher.deleteTarget.getHitRect(deleteRect);
        launcher.deleteTarget.setVisibility(GONE);
        LauncherItemInfo info = (LauncherItemInfo) v.getTag();
        CellLayout page = cell == null ? null : (CellLayout) getChildAt(currentPage);
        View target = page == null ? null : page.getChildAt(cell[0], cell[1]);
        // The branches are checked in order and only one applies: an open folder, then the delete
        // target, off the pages, app onto a folder, app elsewhere, shortcut onto a folder,
        // shortcut onto a shortcut, and finally a plain move.
        if (launcher.folderView != null && launcher.folderView.getParent() != null) {
            // Held over a folder icon, the item went into the folder that opened.
            if (info instanceof ShortcutInfo) {
                removeFromPage(v);
            }
        } else if (deleteRect.contains((int) x, (int) y)) {
            launcher.confirmDelete(v);
        } else if (page == null) {
            // Dropped off the pages: the item stays where it was.
        } else if (target instanceof FolderIcon && info instanceof AppInfo) {
            ((FolderIcon) target).onDrop(((AppInfo) info).makeShortcut());
        } else if (info instanceof AppInfo) {
            // An app from all apps is added only to a free single cell; an occupied cell leaves
            // nothing added.
            if (page.isVacant(cell[0], cell[1], 1, 1, null)) {
                launcher.confirmAdd(page, (AppInfo) info, cell);
            }
        } else if (target instanceof FolderIcon && info instanceof ShortcutInfo) {
            removeFromPage(v);
            ((FolderIcon) target).onDrop((ShortcutInfo) info);
        } else if (target != null && target != v && target.getTag() instanceof ShortcutInfo && info instanceof ShortcutInfo) {
            // A shortcut dropped on another shortcut leaves its page, and a new folder is made
            // with the target.
            removeFromPage(v);
            launcher.createFolder(page, (BubbleTextView) target, (ShortcutInfo) info);
        } else if (page.isVacant(cell[0], cell[1], info.spanX, info.spanY, v)) {
            // The vacancy check ignored v itself, so an item can move partly over its own old
            // cells.
            ViewGroup from = (ViewGroup) v.getParent();
            from.removeView(v);
            info.container = LauncherItemInfo.CONTAINER_DESKTOP;
            info.screenId = page.screenId;
            info.cellX = cell[0];
            info.cellY = cell[1];
            page.addItemView(v, info);
            // The store is updated after every position field is set.
            launcher.store.update(info);
            // The page the item came from is removed if the move left it empty.
            dropEmptyPage(from);
        }
        // The hook's end call runs after every drop outcome, paired with the begin call in
        // beginDrag.
        if (launcher.hook != null) {
            launcher.hook.onInteractionEnd();
        }
    }
}
