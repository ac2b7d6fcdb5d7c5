package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Result sink for requestFeeds. Failure comes through onLoadFailed.
 */
public interface FeedsLoadCallback extends OperationDelegate {

    void onLoadFailed();

    void onLoadFinished(boolean hasMore, int totalNum);
}
