/*
 * Request listener told whether the location-info and region-list fetches loaded or failed.
 */
package com.tencent.ibg.ipick.logic.region.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface RegionCallback extends BaseRequestListener{

    public void onLocationLoaded();

    public void onLocationFailed();

    public void onRegionListLoaded();

    public void onRegionListFailed();
}
