package com.pribetix.solo.hola.cm.launcher.grid;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Sizes in px for the display, and the cell counts of the workspace and all-apps pages.
 */
public class DeviceProfile {
    public int iconSizePx;
    public int iconDrawablePaddingPx;
    public int folderIconSizePx;
    /**
     * These cell counts are defaults; the constructor does not change them.
     */
    public int numColumns = 4;
    public int numRows = 5;
    public int allAppsNumCols = 4;
    public int allAppsNumRows = 5;

    public DeviceProfile(DisplayMetrics dm) {
        // 48dp scaled by the display density; at density 3.0 this is 144 px, and the cast drops
        // any fraction.
        iconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, dm);
        iconDrawablePaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        // Folder icons are the same size as app icons.
        folderIconSizePx = iconSizePx;
    }
}
