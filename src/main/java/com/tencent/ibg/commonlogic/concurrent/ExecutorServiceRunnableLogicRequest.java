package com.tencent.ibg.commonlogic.concurrent;

import com.tencent.ibg.commonlogic.base.Operation;
import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.commonlogic.protocol.ProtocolManager;

public final class ExecutorServiceRunnableLogicRequest extends ExecutorServiceRunnable{
    BaseRequest mRequest = null;
    Operation mOperation = null;


    public ExecutorServiceRunnableLogicRequest(BaseRequest request, Operation operation) {
        super();
        mRequest = request;
        mOperation = operation;
    }


    /**
     * Sends synchronously on the pool thread and stores the returned request id on the operation.
     * The id is discarded when there is no operation.
     */
    @Override
    public void run() {
        int requestId = ProtocolManager.getInstance().sendRequest(mRequest);
        if (mOperation != null) {
            mOperation.setRequestId(requestId);
        }
    }


}
