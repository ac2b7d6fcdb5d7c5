/*
 * Request listener told whether the fast-change city list loaded or failed.
 */
package com.tencent.ibg.ipick.logic.region.callback;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

public interface RegionFastChangeListener extends BaseRequestListener {
    public void onFastChangeListLoaded();

    public void onFastChangeListFailed();
}
