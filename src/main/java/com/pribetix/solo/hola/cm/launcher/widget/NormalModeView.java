/*
 * A BubbleTextView that leads to the launcher's all-apps view. Its own onClick forwards to
 * onClickAllAppsButton, and it and onFinishInflate do nothing when no Launcher instance exists.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

public class NormalModeView extends BubbleTextView implements View.OnClickListener {

	public NormalModeView(Context context) {
		this(context, null);
	}

	public NormalModeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NormalModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		Launcher launcher = Launcher.getInstance();
		if (launcher != null) {
			// This replaces any listener, including this view itself, so clicks go straight to the
			// Launcher.
			setOnClickListener(launcher);
		}
	}

	@Override
	public void onClick(View v) {
		Launcher launcher = Launcher.getInstance();
		if (launcher != null) {
			launcher.onClickAllAppsButton(v);
		}
	}
}
