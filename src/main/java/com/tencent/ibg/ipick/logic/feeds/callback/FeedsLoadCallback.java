package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

/**
 * Failure can arrive two ways: through onLoadFailed, or through onLoadFinished with isTaskSuccess
 * false.
 */
public interface FeedsLoadCallback extends OperationDelegate {

    void onLoadFailed();

    void onLoadFinished(boolean isTaskSuccess, int resultCode);
}
