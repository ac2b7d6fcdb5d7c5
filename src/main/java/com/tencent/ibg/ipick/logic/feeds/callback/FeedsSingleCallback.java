/*
 * Handles a single-item result: onFeedsInfoLoaded passes the item, and onEmpty reports that there
 * is none.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.ipick.logic.feeds.database.module.BaseFeedsInfo;

public interface FeedsSingleCallback extends OperationDelegate {

    public void onEmpty();

    void onFeedsInfoLoaded(BaseFeedsInfo item);
}
