package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * FeedsDataManager.loadFeeds takes this type as well, so its methods can fire on a load, not only
 * on a praise.
 */
public interface FeedsPraiseCallback extends OperationDelegate {
	public void onFeedsInfoPraised(BaseFeedsInfo feedsInfo);

	public void onPraiseComplete();

}
