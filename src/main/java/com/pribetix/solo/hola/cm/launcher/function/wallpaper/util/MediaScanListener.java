/*
 * Scan-completion callback that ignores its arguments, so scanMedia's scans have no follow-up.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	@Override
	public void onScanCompleted(String path, Uri uri) {
	}
}
