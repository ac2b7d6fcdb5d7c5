/*
 * Receives the tag, the onRun result and the operation id after a callback runnable finishes.
 */
package com.tencent.ibg.commonlogic.concurrent;

public interface RunnableCallback {
    void onRunnableFinished(final String tag, boolean isSuccess, long operationId);
}
