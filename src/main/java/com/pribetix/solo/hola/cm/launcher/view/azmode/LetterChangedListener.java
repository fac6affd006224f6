/*
 * Callback fired with the side-bar character the finger has moved onto.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

public interface LetterChangedListener {
	public void onLetterChanged(Character s);
}
