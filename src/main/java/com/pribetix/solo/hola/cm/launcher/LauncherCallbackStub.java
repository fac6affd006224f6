/*
 * Holds a launcher reference as a CustomizeListener and adds no methods of its own.
 */
package com.pribetix.solo.hola.cm.launcher;

import com.pribetix.solo.hola.cm.launcher.view.azmode.CustomizeListener;

class LauncherCallbackStub implements CustomizeListener {

	final Launcher launcher;

	LauncherCallbackStub(Launcher launcher) {
		this.launcher = launcher;
	}
}
