/*
 * Runs subclass work through onRun, then reports the result, with its tag and operation id, to an
 * optional RunnableCallback.
 */
package com.tencent.ibg.commonlogic.concurrent;

public abstract class ExecutorServiceRunnableWithCallback extends ExecutorServiceRunnable{
    RunnableCallback mDelegate = null;
    String mType = null;
    long mOperationId = 0;


    public ExecutorServiceRunnableWithCallback(RunnableCallback delegate, long operationId, String tag) {
        super();
        mDelegate = delegate;
        mOperationId = operationId;
        mType = tag;
    }


    @Override
    public void run() {
        boolean isSuccess = onRun();
        if (mDelegate != null) {
            // Called on the same thread that ran onRun; if onRun throws, no callback is made.
            mDelegate.onRunnableFinished(mType, isSuccess, mOperationId);
        }
    }


    protected abstract boolean onRun();
}
