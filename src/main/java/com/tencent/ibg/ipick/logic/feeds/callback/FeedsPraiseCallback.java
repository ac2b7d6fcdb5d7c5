package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * Passed to deleteFeeds. onDeleteFeedsSucceeded gets the deleted item, while onDeleteFeedsFailed
 * takes no arguments.
 */
public interface FeedsPraiseCallback extends OperationDelegate {
	public void onDeleteFeedsSucceeded(BaseFeedsInfo feedsInfo);

	public void onDeleteFeedsFailed();

}
