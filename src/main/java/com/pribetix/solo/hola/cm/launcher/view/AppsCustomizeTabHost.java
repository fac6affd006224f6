package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the paged all-apps view; the launcher shows and hides it as one view.
 */
public class AppsCustomizeTabHost extends FrameLayout {

	/**
	 * Adds nothing to FrameLayout; this constructor lets layout XML inflate it.
	 */
	public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
