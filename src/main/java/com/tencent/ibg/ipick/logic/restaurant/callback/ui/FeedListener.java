package com.tencent.ibg.ipick.logic.restaurant.callback.ui;

import com.tencent.ibg.ipick.logic.base.logicmanager.BaseRequestListener;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * onFeedUpdated receives the changed item. onFeedFailed reports a failure and carries no data.
 */
public interface FeedListener extends BaseRequestListener {
	public void onFeedUpdated(BaseFeedsInfo feedInfo);
    public void onFeedFailed();
}
