package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Result sink for requestTabTopList; it hears the result once.
 */
public interface FeedsTaskCallback extends OperationDelegate {

    void onTopListLoaded();

    void onTopListFailed();
}
