/*
 * Launcher UI states; WorkspaceTouchBlocker allows touch blocking only in WORKSPACE.
 */
package com.pribetix.solo.hola.cm.launcher;

enum LauncherState {
	NONE, WORKSPACE, APPS_CUSTOMIZE, APPS_CUSTOMIZE_SPRING_LOADED;
}
