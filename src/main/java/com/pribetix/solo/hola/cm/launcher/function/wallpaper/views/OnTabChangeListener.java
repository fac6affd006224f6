/*
 * Callback that TabNavigation invokes with the index of a clicked tab.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.views;

public interface OnTabChangeListener {
	void onTabChanged(int index);
}
