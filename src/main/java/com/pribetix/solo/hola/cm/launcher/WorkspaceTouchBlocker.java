/*
 * Touch blocker backed by the launcher's state and drag layer. It blocks touch only in the
 * WORKSPACE state and reports whether it did so.
 */
package com.pribetix.solo.hola.cm.launcher;

class WorkspaceTouchBlocker implements TouchBlocker {
	final Launcher launcher;

	WorkspaceTouchBlocker(Launcher launcher) {
		this.launcher = launcher;
	}

	@Override
	public boolean isWorkspace() {
		return launcher.state == LauncherState.WORKSPACE;
	}

	@Override
	public boolean blockTouch() {
		boolean success = false;
		if (launcher.state == LauncherState.WORKSPACE) {
			launcher.dragLayer.setBlockTouch(true);
			success = true;
		}
		return success;
	}

	@Override
	public void unblockTouch() {
		// Unblocks touch whatever the launcher's state is.
		launcher.dragLayer.setBlockTouch(false);
	}
}
