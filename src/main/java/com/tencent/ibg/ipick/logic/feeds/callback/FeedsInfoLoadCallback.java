/*
 * Delivers the outcome of a single-item load. Success hands over the item together with a
 * more-pages flag and a total count, while failure carries no data.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

/**
 * Result sink for loadFeedsInfo. Failure comes through onFeedsInfoFailed.
 */
public interface FeedsInfoLoadCallback extends OperationDelegate {

    void onFeedsInfoFailed();

    void onFeedsInfoLoaded(BaseFeedsInfo feedsInfo, boolean hasMore, int totalNum);
}
