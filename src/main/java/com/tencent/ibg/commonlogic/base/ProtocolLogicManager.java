/*
 * Sends protocol requests for subclasses and routes each response back to the operation that
 * started it. The sendRequest variants create an operation, stamp its id on the request and set
 * this manager as the request's delegate before handing it to ProtocolManager. onSuccess and
 * onFailure park the response in pendingResponses and post a message to ResponseHandler. Its
 * handleMessage calls dispatchSuccess or dispatchError, which run the subclass hook and then
 * unregister the operation.
 */
package com.tencent.ibg.commonlogic.base;

import android.content.Intent;
import android.os.Message;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.commonlogic.protocol.ProtocolDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolManager;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * ProtocolLogicManager is basically the same as BaseLogic.
 * The functions provided externally are also delegates or listeners implemented by
 * {@link #addListener(String topic, Object listener) BaseLogic.addListener},
 * {@link #removeListener(String topic, Object listener) BaseLogic.removeListener} or
 * {@link #getListeners(String topic) BaseLogic.getListeners}.
 * The difference is that ProtocolLogicManager provides methods for initiating requests.
 */

public abstract class ProtocolLogicManager extends BaseLogic implements ProtocolDelegate {
    /**
     * Keyed "response-<operation id>"; filled by sendResponseMessage, then read and cleared by
     * ResponseHandler.
     */
    protected Map<String, ProtocolResponse> pendingResponses = new HashMap<String, ProtocolResponse>();
    /**
     * Built with Handler's no-argument constructor, so messages are handled on the Looper of the
     * thread that constructs this manager.
     */
    protected ResponseHandler handler = new ResponseHandler(this);


    /**
     * Each shorter overload passes null for the missing delegate, key and intent, ending in
     * sendRequestWithIntent.
     */
    protected void sendRequest(BaseRequest request) {
        sendRequestWithDelegate(request, null);
    }


    public void sendRequestWithDelegate(final BaseRequest request, OperationDelegate delegate) {
        sendRequestWithKey(request, delegate, null);
    }


    protected void sendRequestWithKey(BaseRequest request, OperationDelegate delegate, String key) {
        sendRequestWithIntent(request, delegate, key, null);
    }


    protected void sendRequestWithIntent(BaseRequest request, OperationDelegate delegate, String key, Intent intent) {
        final String tag = "sendRequest " + request.getmRequestName();
        // Registering first gives the request an operation id, the only link from the response
        // back to the delegate, key and intent.
        Operation operation = createOperation(delegate, key, intent);
        if (operation != null) {
            request.setmOperationId(operation.getId());
        }
        request.setmDelegate(this);
        ProtocolManager.getInstance().sendRequest(request);
    }


    private void sendResponseMessage(ProtocolResponse response, boolean isSuccess) {
        // If the operation was already removed or never registered, the response is dropped after
        // a log line.
        long operationId = response.getmRequest().getmOperationId();
        Operation operation = getOperation(operationId);
        if (operation == null) {
            Logger.info("BaseProtocolLogicManager", "delegate is null, no callback");
            return;
        }

        if (handler == null) {
            return;
        }
        // For operation id 42 the key is "response-42"; a second response for the same id replaces
        // the first if it arrives before the first is handled.
        String respId = String.format("response-%s", String.valueOf(operationId));
        pendingResponses.put(respId, response);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("response", respId);
        map.put("operation", Long.valueOf(operationId));

        // what is 1 for success and -1 for failure; ResponseHandler switches on these two values.
        Message msg = handler.obtainMessage(isSuccess ? 1 : -1, map);
        handler.sendMessage(msg);
    }


    @Override
    public void onSuccess(final ProtocolResponse response) {
        sendResponseMessage(response, true);
    }


    @Override
    public void onFailure(final ProtocolResponse response) {
        Logger.warn("BaseProtocolLogicManager", String.format("error response received: %s", response.getmError()));
        sendResponseMessage(response, false);
    }


    protected void dispatchSuccess(ProtocolResponse response, Operation operation) {
        if (operation != null) {
            handleSuccess(response, operation.getDelegate(), operation.getKey(), operation.getIntent());
            // Removed after the hook runs, so a later message for the same id finds no operation.
            removeOperation(operation.getId());
        }
    }


    protected void dispatchError(ProtocolResponse response, Operation operation) {
        if (operation != null) {
            handleError(response, operation.getDelegate(), operation.getKey(), operation.getIntent());
            removeOperation(operation.getId());
        } else {
            Logger.info("BaseProtocolLogicManager", "operation is null!");
        }
    }


    /**
     * delegate may be null when none was given or it was collected; key is "" when none was given.
     */
    protected abstract void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent);


    protected abstract void handleError(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent);
}
