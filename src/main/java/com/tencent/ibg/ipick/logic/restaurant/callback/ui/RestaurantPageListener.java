package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;

/**
 * Result of loadBrowseHistory. onPageLoaded gets the paging values of the response; onPageFailed
 * reports a failure.
 */
public interface RestaurantPageListener extends BaseRequestListener {
    public void onPageLoaded(boolean hasMore, int totalNum, int pageIndex);
    public void onPageFailed();
}
