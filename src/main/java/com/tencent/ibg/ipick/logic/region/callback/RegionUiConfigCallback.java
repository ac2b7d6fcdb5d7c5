/*
 * The UI-config side of a region switch: it keeps the city, locale and switch callback from
 * switchRegion. On either onConfigReceived or onConfigRequestDone it clears uiConfigPending and
 * calls finishSwitchRegion. Success or failure is not decided here; finishSwitchRegion checks
 * whether a tab config for the city and locale is present.
 */
package com.tencent.ibg.ipick.logic.region.callback;

import com.tencent.ibg.ipick.logic.uiconfig.manager.UIConfigCallback;

class RegionUiConfigCallback implements UIConfigCallback {
    final RegionManagerImpl regionManager;
    final String cityId;
    final String localeTag;
    final RegionSwitchCallback callback;

    RegionUiConfigCallback(RegionManagerImpl regionManager, String cityId, String localeTag,
                           RegionSwitchCallback callback) {
        this.regionManager = regionManager;
        this.cityId = cityId;
        this.localeTag = localeTag;
        this.callback = callback;
    }

    @Override
    public void onConfigReceived() {
        regionManager.uiConfigPending = false;
        regionManager.finishSwitchRegion(cityId, localeTag, callback);
    }

    @Override
    public void onConfigRequestDone() {
        regionManager.uiConfigPending = false;
        regionManager.finishSwitchRegion(cityId, localeTag, callback);
    }
}
