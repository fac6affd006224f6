package com.pribetix.solo.hola.cm.launcher.grid;

import android.content.Context;

/**
 * Holds the profile worked out for this device's display.
 */
public class DynamicGrid {
    private final DeviceProfile deviceProfile;

    /**
     * The profile is computed once here and stays fixed for this object's life.
     */
    public DynamicGrid(Context context) {
        deviceProfile = new DeviceProfile(context.getResources().getDisplayMetrics());
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }
}
