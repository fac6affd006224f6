/*
 * Launcher subclass that sets a LauncherHook on itself before the base onCreate runs, so the hook
 * is in place during creation.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.os.Bundle;

public class LauncherExtension extends Launcher {
	@Override
	public void onCreate(Bundle bundle) {
		setHook(new LauncherHook(this));
		super.onCreate(bundle);
	}
}
