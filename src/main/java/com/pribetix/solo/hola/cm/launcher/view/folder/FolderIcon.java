package com.pribetix.solo.hola.cm.launcher.view.folder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.FolderInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.utils.ActionEvent;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder on the workspace: a preview of its first four items over a round background, and its
 * name. Hovering a dragged item over it shows the accept ring and, after a while, opens the folder.
 */
public class FolderIcon extends LinearLayout {

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The folder is built from the same info, so icon and folder share one contents list, which
     * Folder.fromXml sorts.
     */
    public static FolderIcon fromXml(Launcher launcher, ViewGroup group, FolderInfo info) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(R.layout.folder_icon, group, false);
        icon.info = info;
        icon.setTag(info);
        icon.previewBackground = icon.findViewById(R.id.preview_background);
        ((TextView) icon.findViewById(R.id.folder_icon_name)).setText(info.title);
        icon.setOnClickListener(launcher);
        icon.ringAnimator = new FolderRingAnimator(launcher, icon);
        icon.openAlarm.setOnAlarmListener(new FolderAddItemAction(icon));
        icon.folder = Folder.fromXml(launcher, icon, info);
        return icon;
    }

    /**
     * A dragged app or shortcut came over the icon: show the accept ring and open the folder if it
     * stays. Folders and widgets are not taken.
     */
    public void onDragEnter(Object item, CellLayout layout) {
        // Anything else leaves dragInfo as it was and shows no ring.
        if (!(item instanceof ShortcutInfo || item instanceof AppInfo)) {
            return;
        }
        dragInfo = item;
        ringAnimator.setCellLayout(layout);
        // The ring centre is the background's centre in the coordinates of this icon's parent.
        ringAnimator.setCenter(getLeft() + previewBackground.getLeft() + previewBackground.getWidth() / 2,
                getTop() + previewBackground.getTop() + previewBackground.getHeight() / 2);
        layout.showFolderAccept(ringAnimator);
        ringAnimator.show();
        openAlarm.setAlarm(ON_OPEN_DELAY);
    }

    public void onDragExit() {
        ringAnimator.hide();
        openAlarm.cancelAlarm();
    }

    /**
     * Adds the dropped item; it shows in the preview and the folder once it has dropped in.
     */
    public void onDrop(ShortcutInfo item) {
        // The new item is hidden both in the preview (hiddenItems) and in the folder grid until
        // FolderItemRemover runs after DROP_IN_DURATION.
        folder.addItem(item);
        hiddenItems.add(item);
        folder.hideItem(item);
        postDelayed(new FolderItemRemover(this, item), DROP_IN_DURATION);
    }

    /**
     * A new folder from the target's item and the dragged one: the target's icon moves into the
     * preview, then the dragged item drops in.
     */
    public void performCreateAnimation(ShortcutInfo targetInfo, ShortcutInfo dragged) {
        folder.addItem(targetInfo);
        // The target is added first, so it holds cell 0 and the first preview place before the
        // dragged item comes in.
        animateFirstItem(new BitmapDrawable(getResources(), targetInfo.getIcon()), CREATE_DURATION, false, null);
        onDrop(dragged);
    }

    /**
     * Moves the drawable from the middle of the background into the first preview place (reverse:
     * back out, fading the background), then runs onComplete.
     */
    void animateFirstItem(Drawable d, int duration, boolean reverse, Runnable onComplete) {
        FolderRingPreviewState target = previewItemParams(0, d);
        // The start offset centres the drawable in the background. For width 64 and a 48 px icon,
        // that is (64 - 48) / 2 = 8.
        int size = previewBackground.getLayoutParams().width;
        animParams.drawable = d;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new FolderIconAnimatorUpdate(this, reverse, (size - d.getIntrinsicWidth()) / 2f,
                target, (size - d.getIntrinsicHeight()) / 2f));
        animator.addListener(new FolderIconAnimatorListener(this, onComplete));
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Place of preview item i (0..3, two by two) from the background's corner, scaled to its
     * quarter. Taken from the background's fixed size, so it holds before the first layout.
     */
    FolderRingPreviewState previewItemParams(int i, Drawable d) {
        int padding = FolderRingAnimator.previewPadding;
        // Example: width 64, padding 4 gives cell 28. Item 3 (column 3 % 2 = 1, row 3 / 2 = 1)
        // sits at (32, 32).
        float cell = (previewBackground.getLayoutParams().width - 2 * padding) / 2f;
        FolderRingPreviewState params = new FolderRingPreviewState(this, padding + (i % 2) * cell,
                padding + (i / 2) * cell, cell / Math.max(1, d.getIntrinsicWidth()), 0);
        params.drawable = d;
        return params;
    }

    private void drawPreviewItem(Canvas canvas, FolderRingPreviewState params) {
        // save and restore keep each item's translate and scale from carrying over to the next.
        canvas.save();
        canvas.translate(previewBackground.getLeft() + params.offsetX, previewBackground.getTop() + params.offsetY);
        canvas.scale(params.scale, params.scale);
        params.drawable.setBounds(0, 0, params.drawable.getIntrinsicWidth(), params.drawable.getIntrinsicHeight());
        params.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // While the first-item animation runs, only the moving drawable is drawn, not the preview.
        if (animating) {
            drawPreviewItem(canvas, animParams);
            return;
        }
        int shown = 0;
        for (ShortcutInfo item : info.contents) {
            // Hidden and iconless items take no place, so later items move up to fill the four.
            if (shown < PREVIEW_ITEMS && !hiddenItems.contains(item) && item.getIcon() != null) {
                drawPreviewItem(canvas, previewItemParams(shown++, new BitmapDrawable(getResources(), item.getIcon())));
            }
        }
    }

    static final int ON_OPEN_DELAY = 800;
    static final int DROP_IN_DURATION = 400;
    static final int CREATE_DURATION = 350;
    static final int PREVIEW_ITEMS = 4;
    public static boolean staticValuesDirty = true;
    public static Drawable sharedFolderLeaveBehind;

    FolderInfo info;
    public Folder folder;
    Object dragInfo;
    boolean animating;
    View previewBackground;
    FolderRingAnimator ringAnimator;
    final FolderRingPreviewState animParams = new FolderRingPreviewState(this, 0, 0, 0, 0);
    final List<ShortcutInfo> hiddenItems = new ArrayList<ShortcutInfo>();
    final ActionEvent openAlarm = new ActionEvent();
}
