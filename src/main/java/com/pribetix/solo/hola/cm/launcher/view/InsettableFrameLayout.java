/*
 * A FrameLayout with only the code and XML constructors; DragLayer extends it to intercept
 * touches.
 */
package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame the launcher overlay is inflated into.
 */
public class InsettableFrameLayout extends FrameLayout {

    public InsettableFrameLayout(Context context) {
        super(context);
    }

    public InsettableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
