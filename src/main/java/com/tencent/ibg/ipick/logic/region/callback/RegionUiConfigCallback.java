package com.tencent.ibg.ipick.logic.region.callback;

import com.tencent.ibg.ipick.logic.uiconfig.manager.UIConfigCallback;

/**
 * UI config half of a region switch. Both paths clear the UI config flag. finishSwitchRegion then
 * checks the cached config, so a failed request still ends the switch.
 */
class RegionUiConfigCallback implements UIConfigCallback {
    final RegionManagerImpl regionManager;
    final String countryId;
    final String cityId;
    final RegionSwitchCallback callback;

    RegionUiConfigCallback(RegionManagerImpl regionManager, String countryId, String cityId,
                           RegionSwitchCallback callback) {
        this.regionManager = regionManager;
        this.countryId = countryId;
        this.cityId = cityId;
        this.callback = callback;
    }

    @Override
    public void onConfigReceived() {
        regionManager.uiConfigPending = false;
        regionManager.finishSwitchRegion(countryId, cityId, callback);
    }

    @Override
    public void onConfigRequestDone() {
        regionManager.uiConfigPending = false;
        regionManager.finishSwitchRegion(countryId, cityId, callback);
    }
}
