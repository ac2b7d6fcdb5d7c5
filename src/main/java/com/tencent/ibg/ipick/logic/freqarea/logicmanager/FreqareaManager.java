/*
 * Sends get and set requests for the user's frequent areas and routes the base manager's success
 * and error hooks to the matching FreqareaCallback method. Each request is sent with the caller's
 * callback as its delegate. On success the response class decides which callback fires; on error
 * the originating request class decides. A set callback is skipped when the delegate is null or of
 * another type, and a load result is skipped when the delegate is null.
 */
package com.tencent.ibg.ipick.logic.freqarea.logicmanager;

import android.content.Intent;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaRequest;
import com.tencent.ibg.ipick.logic.freqarea.protocol.GetFreqareaResponse;
import com.tencent.ibg.ipick.logic.freqarea.protocol.SetFreqareaRequest;
import com.tencent.ibg.ipick.logic.freqarea.protocol.SetFreqareaResponse;

public class FreqareaManager extends BaseLogicManager implements FreqareaRequester {

    @Override
    public void getFreqarea(FreqareaCallback inFreqareaCallback) {
        sendRequestWithDelegate(new GetFreqareaRequest(), inFreqareaCallback);
    }

    @Override
    public void setFreqarea(String inAreaIds, FreqareaCallback freqareaCallback) {
        sendRequestWithDelegate(new SetFreqareaRequest(inAreaIds), freqareaCallback);
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String mManagerClass, Intent mIntent) {
        if (response instanceof GetFreqareaResponse) {
            // Load responses are unpacked into four separate values by deliverResult, which is
            // protected so a subclass can change how results are handed over.
            deliverResult((GetFreqareaResponse) response, (FreqareaCallback) delegate, mManagerClass, mIntent);
        } else if (response instanceof SetFreqareaResponse && delegate != null && delegate instanceof FreqareaCallback) {
            ((FreqareaCallback) delegate).onSetSuccess();
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String mManagerClass, Intent mIntent) {
        // Base error handling runs first, so whatever it does is already done when onLoadError or
        // onSetError fires.
        super.handleError(response, delegate, mManagerClass, mIntent);
        // Errors are routed by the request the response carries, unlike handleSuccess, which
        // checks the response class.
        if (response.getmRequest() instanceof GetFreqareaRequest) {
            if (delegate != null && delegate instanceof FreqareaCallback) {
                ((FreqareaCallback) delegate).onLoadError(response.getErrorMsg());
            }
        } else if (response.getmRequest() instanceof SetFreqareaRequest && delegate != null && delegate instanceof FreqareaCallback) {
            ((FreqareaCallback) delegate).onSetError(response.getErrorMsg());
        }
    }

    /**
     * Hands the four parsed values to onFreqareaLoaded. The current location and selected ids may
     * be null, because GetFreqareaResponse sets them only when the server sent them.
     */
    protected void deliverResult(GetFreqareaResponse inResponse, FreqareaCallback inDelegate, String mManagerClass, Intent mIntent) {
        if (inDelegate != null) {
            inDelegate.onFreqareaLoaded(inResponse.getmLimitNum(), inResponse.getmCurrentLocation(),
                    inResponse.getmAreaFilters(), inResponse.getmSelectIdList());

        }
    }

}
