/*
 * Receives the homepage reply started by switchRegion and holds the city, locale and switch
 * callback captured for that call. Both hooks clear the manager's recommendPending flag and call
 * finishSwitchRegion, so either one lets the switch finish once the UI config is also done.
 * finishSwitchRegion checks readiness through the recommend manager rather than through the groups
 * passed in here.
 */
package com.tencent.ibg.ipick.logic.region.callback;

import com.tencent.ibg.ipick.logic.recommend.api.HomepageCallback;
import com.tencent.ibg.ipick.logic.recommend.database.module.RecommendHomepageGroup;

import java.util.List;

class RegionRecommendCallback implements HomepageCallback {
    final RegionManagerImpl regionManager;
    final String cityId;
    final String localeTag;
    final RegionSwitchCallback callback;

    RegionRecommendCallback(RegionManagerImpl regionManager, String cityId, String localeTag,
                            RegionSwitchCallback callback) {
        this.regionManager = regionManager;
        this.cityId = cityId;
        this.localeTag = localeTag;
        this.callback = callback;
    }

    @Override
    public void onHomepageLoaded(List<RecommendHomepageGroup> homepageGroups) {
        regionManager.recommendPending = false;
        regionManager.finishSwitchRegion(cityId, localeTag, callback);
    }

    @Override
    public void onHomepageFinished() {
        regionManager.recommendPending = false;
        regionManager.finishSwitchRegion(cityId, localeTag, callback);
    }

}
