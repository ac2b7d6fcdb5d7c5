package com.tencent.ibg.ipick.logic.region.callback;

/**
 * Callback used when user switch a region
 */
public interface RegionSwitchCallback {

    /**
     * Called when the related info of a region has been downloaded.
     */
    public void onRegionSwitched();

    /**
     * Called when loading infos of a region is failed.
     */
    public void onRegionSwitchFailed(String cityId, String localeTag);

}
