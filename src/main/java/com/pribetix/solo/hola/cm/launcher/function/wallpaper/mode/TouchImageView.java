package com.pribetix.solo.hola.cm.launcher.function.wallpaper.mode;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view that reports a tap; a drag that the pager takes over ends in a cancel, not a tap.
 */
public class TouchImageView extends ImageView {
    private OnImageTapListener tapListener;

    public TouchImageView(Context context) {
        super(context);
    }

    public void setOnImageTapListener(OnImageTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only UP counts as a tap. When a parent takes over the gesture, this view gets CANCEL
        // instead, so no tap fires.
        if (event.getAction() == MotionEvent.ACTION_UP && tapListener != null) {
            tapListener.onImageTap(this);
        }
        // DOWN must be consumed, or the later UP never reaches this view.
        return true;
    }
}
