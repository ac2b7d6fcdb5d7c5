package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Result sink for loadRestaurantFeeds. Failure comes through onRestaurantLoaded with isTaskSuccess
 * false.
 */
public interface FeedsRestaurantCallback extends OperationDelegate {

    public void onRestaurantStart();

    public void onRestaurantLoaded(boolean isTaskSuccess, int resultCode);
}
