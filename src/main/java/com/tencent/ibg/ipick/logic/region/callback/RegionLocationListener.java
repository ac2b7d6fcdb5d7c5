/*
 * Links a one-shot location fix to the location-info request. When LocationUtil reports a
 * location, it sends a RegionLocationInfoRequest through the manager with the caller's
 * RegionCallback, so the result reaches that callback the same way a direct fetch would. The fix
 * itself is not passed on, because the request is built without arguments.
 */
package com.tencent.ibg.ipick.logic.region.callback;

import android.location.Location;

import com.tencent.ibg.ipick.logic.region.protocol.RegionLocationInfoRequest;
import com.tencent.ibg.ipick.util.LocationCallback;

class RegionLocationListener implements LocationCallback {
    final RegionManagerImpl regionManager;
    final RegionCallback callback;

    RegionLocationListener(RegionManagerImpl regionManager, RegionCallback callback) {
        this.regionManager = regionManager;
        this.callback = callback;
    }

    @Override
    public void onLocation(Location location) {
        RegionLocationInfoRequest request = new RegionLocationInfoRequest();
        regionManager.sendRequestWithDelegate(request, callback);
    }
}
