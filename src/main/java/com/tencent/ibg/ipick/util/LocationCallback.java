package com.tencent.ibg.ipick.util;

import android.location.Location;

/**
 * Told once about the fix asked for with LocationUtil.requestSingleLocation.
 */
public interface LocationCallback {
    /**
     * location is null when no fix could be asked for (no provider enabled, or no permission).
     */
    void onLocation(Location location);
}
