package com.pribetix.solo.hola.cm.launcher.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewAnimators {

    /**
     * The property name needs a matching setter on the view, e.g. "alpha" calls setAlpha.
     */
    public static ObjectAnimator ofFloat(View target, String propertyName, float... values) {
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }

    /**
     * The view may be null; the values drive the caller's update listener, not a view property.
     */
    public static ValueAnimator createFloatAnimator(View target, float... values) {
        return ValueAnimator.ofFloat(values);
    }
}
