/*
 * A single-method delegate, called with no arguments, to request a retry.
 */
package com.tencent.ibg.ipick.logic.feeds.callback;

import com.tencent.ibg.commonlogic.base.OperationDelegate;

public interface FeedsRetryCallback extends OperationDelegate {

    public void onRetry();
}
