package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Given to loadMenus. Failure comes through onRefreshFailed; onRefreshEnd gets whether more pages
 * follow.
 */
public interface RefreshListener extends BaseRequestListener {
    public void onRefreshFailed();
    public void onRefreshEnd(boolean hasMore);
}
