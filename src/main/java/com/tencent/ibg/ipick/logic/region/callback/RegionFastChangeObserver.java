/*
 * Observer told when a new fast-change city list has been saved.
 */
package com.tencent.ibg.ipick.logic.region.callback;

public interface RegionFastChangeObserver {
    public void onFastChangeListChanged();
}
