package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Is registered through addTaskListener, which FeedsDataManager pairs with no remove method.
 */
public interface FeedsTaskCallback extends OperationDelegate {

    void onTaskStart();

    void onTaskDone();
}
