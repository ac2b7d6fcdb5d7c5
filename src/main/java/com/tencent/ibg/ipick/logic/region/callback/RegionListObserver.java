/*
 * Observer told when a new supported-region list has been saved.
 */
package com.tencent.ibg.ipick.logic.region.callback;

public interface RegionListObserver {
    public void onRegionListChanged(boolean isRequestDone);
}
