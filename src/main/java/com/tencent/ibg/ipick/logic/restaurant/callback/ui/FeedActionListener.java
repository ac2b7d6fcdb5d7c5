/*
 * Given to submitRestaurantReview: onFeedPosted receives the posted feed item, and onErrorMessage
 * receives an error text.
 */
package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedActionListener extends BaseRequestListener {
	public void onFeedPosted(BaseFeedsInfo feedInfo);
    public void onErrorMessage(String errorMessage);
}
