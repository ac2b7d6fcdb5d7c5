package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Result sink for requestFeedsList. Failure comes through onRestaurantFailed.
 */
public interface FeedsRestaurantCallback extends OperationDelegate {

    public void onRestaurantFailed();

    public void onRestaurantLoaded(boolean hasMore, int totalNum);
}
