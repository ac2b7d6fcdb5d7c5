/*
 * Runs on the handler's Looper and completes what sendResponseMessage started. It reads the parked
 * response and the operation by the ids in the message, dispatches by msg.what, then drops the
 * parked response.
 */
package com.tencent.ibg.commonlogic.base;

import android.os.Handler;
import android.os.Message;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;

import java.util.Map;

public class ResponseHandler extends Handler {
    ProtocolLogicManager manager = null;

    public ResponseHandler(ProtocolLogicManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Expects the map built by sendResponseMessage, with a String under "response" and a Long
        // under "operation".
        Map<String, Object> pack = (Map<String, Object>) msg.obj;
        String respId = (String) pack.get("response");
        Long operationId = (Long) pack.get("operation");
        ProtocolResponse response = manager.pendingResponses.get(respId);
        Operation operation = manager.getOperation(operationId.longValue());

        if (response == null) {
            Logger.error("BaseProtocolLogicManager", "response is null");
        }else{
            // Other what values dispatch nothing but still clear the pending response.
            switch (msg.what) {
                case 1:
                    manager.dispatchSuccess(response, operation);
                    break;
                case -1:
                    manager.dispatchError(response, operation);
                    break;
            }
            manager.pendingResponses.remove(respId);
            msg.obj = null;
        }
    }
}
