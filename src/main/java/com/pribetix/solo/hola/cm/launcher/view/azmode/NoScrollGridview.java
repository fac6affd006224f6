/*
 * Grid that measures to its full content height, so it can sit inside a list row and show every
 * cell without scrolling on its own.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridview extends GridView {
	public NoScrollGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollGridview(Context context) {
		super(context);
	}

	public NoScrollGridview(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge bound lets the grid take all the height its rows need. The
        // shift keeps the size within the bits a MeasureSpec leaves for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
