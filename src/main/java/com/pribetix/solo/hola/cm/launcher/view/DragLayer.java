package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Root of the home screen. Takes every touch while touch is blocked (overlay open) or while the
 * workspace drags an item, which then follows the touch.
 */
public class DragLayer extends InsettableFrameLayout {
    private boolean blockTouch;
    /**
     * Set by Workspace.beginDrag and cleared on drop.
     */
    Workspace dragSource;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockTouch(boolean block) {
        blockTouch = block;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting keeps every move away from the children and sends it to onTouchEvent.
        return blockTouch || dragSource != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragSource != null) {
            dragSource.dragTo(ev);
        }
        // Always true, so blocked touches are swallowed as well.
        return true;
    }
}
