/*
 * When the overlay's slide-in animation ends, sets the overlay view back to no layer, undoing the
 * hardware layer set in SearchOverlayController.show.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OverlayAnimatorListener extends AnimatorListenerAdapter {
	final SearchOverlayController controller;

	OverlayAnimatorListener(SearchOverlayController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		controller.overlayView.setLayerType(View.LAYER_TYPE_NONE, null);
	}

}
