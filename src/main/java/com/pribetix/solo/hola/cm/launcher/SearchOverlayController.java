/*
 * Moves a search overlay in from the left as a gesture progresses. show places the overlay fully
 * off screen and makes it visible, but only on the workspace. setProgress moves it while
 * animating. slideIn animates it fully in and marks it open, but only past 25 progress and if the
 * host blocks touch. reset hides an unfinished slide, and hide closes the overlay. setHost and
 * inflateInto must run first.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.pribetix.solo.hola.cm.launcher.utils.ViewAnimators;
import com.pribetix.solo.hola.cm.launcher.view.InsettableFrameLayout;

class SearchOverlayController implements OverlayListener {

	View overlayView;
	View searchBox;

	/**
	 * True from a completed slideIn until hide.
	 */
	boolean open;
	int progress;
	/**
	 * True from show until slideIn or reset; setProgress moves the view only while it is true.
	 */
	boolean animating;
	TouchBlocker host;
	ViewGroup container;
	final LauncherHook owner;

	SearchOverlayController(LauncherHook owner) {
		this.owner = owner;
	}

	private void setOffset(int progress) {
		int width = overlayView.getMeasuredWidth();
		// Maps progress 0 to 100 onto an offset from minus the width up to zero; for example,
		// width 400 and progress 25 give -400 + 100 = -300.
		overlayView.setTranslationX(-width + (int) (width * (progress / 100f)));
	}

	@Override
	public void show() {
		// first, check if the workspace is active, if it is not, we do not
		// respond to the overlay
		if (host.isWorkspace()) {
			animating = true;
			setOffset(0);
			overlayView.setVisibility(View.VISIBLE);
			overlayView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
	}

	@Override
	public void setProgress(int progress, boolean ltr) {
		this.progress = progress;
		if (animating) {
			setOffset(progress);
		}
	}

	public void setHost(TouchBlocker host) {
		this.host = host;
	}

	public void inflateInto(InsettableFrameLayout frame) {
		container = (ViewGroup) owner.extension.getLayoutInflater().inflate(
				R.layout.launcher_overlay_example, frame);
		overlayView = container.findViewById(R.id.search_overlay);
		searchBox = container.findViewById(R.id.search_box);
	}

	@Override
	public void slideIn() {
		// Only allow the transition when we are past the threshold and
		// the host has blocked touch
		if (progress > 25) {
			if (host.blockTouch()) {
				ObjectAnimator anim = ViewAnimators.ofFloat(overlayView,
						"translationX", new float[]{0f});
				anim.addListener(new OverlayAnimatorListener(this));
				anim.start();
				open = true;
				animating = false;
			}
		}
	}

	@Override
	public void reset() {
		if (animating) {
			overlayView.setVisibility(View.INVISIBLE);
			overlayView.setLayerType(View.LAYER_TYPE_NONE, null);
		}
		animating = false;
		progress = 0;
	}

	public void hide() {
		host.unblockTouch();
		overlayView.setVisibility(View.INVISIBLE);
		open = false;
	}

	public boolean isOpen() {
		return open;
	}
}
