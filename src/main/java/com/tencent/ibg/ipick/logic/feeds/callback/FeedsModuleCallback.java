package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Result sink for requestUserFeedsList. Failure comes through onModuleFailed.
 */
public interface FeedsModuleCallback extends OperationDelegate {

    public void onModuleFailed();

    public void onModuleLoaded(boolean hasMore, int totalNum);
}
