/*
 * Fetches the guidance button settings from the server and keeps the latest values for the
 * getters. requestBtnConfig sends a GuidanceBtnConfigRequest with the listener as its delegate. A
 * successful GuidanceBtnConfigResponse reaches handleSuccess, which copies its fields into this
 * manager and then tells the listener. Until that happens the getters return the field defaults,
 * and an error for this request calls the listener's failure callback instead.
 */
package com.tencent.ibg.ipick.logic.guidance.btnconfig;

import android.content.Intent;

import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.guidance.protocol.GuidanceBtnConfigRequest;
import com.tencent.ibg.ipick.logic.guidance.protocol.GuidanceBtnConfigResponse;

import java.util.List;

public class GuidanceBtnConfigManager extends BaseLogicManager implements GuidanceBtnConfigLogic {

    /**
     * Starts at 1, the same fallback value the response parser passes for "showvisitor".
     */
    public int loginLaterBtnConfig = 1;

    public int skipBtnConfig = 0;
    /**
     * Null until a response has been handled; after that it is the response's own list object, not
     * a copy.
     */
    public List<String> loginButtons;

    @Override
    public void requestBtnConfig(GuidanceBtnConfigListener listener) {
        GuidanceBtnConfigRequest request = new GuidanceBtnConfigRequest();
        sendRequestWithDelegate(request, listener);
    }

    @Override
    public int getLoginLaterBtnConfig() {
        return loginLaterBtnConfig;
    }

    @Override
    public int getSkipBtnConfig() {
        return skipBtnConfig;
    }

    @Override
    public List<String> getLoginPlatforms() {
        return loginButtons;
    }

    @Override
    protected void handleSuccess(ProtocolResponse response, OperationDelegate delegate, String cacheKey, Intent intent) {
        // The listener cast assumes that the delegate sent with any button-config response
        // implements GuidanceBtnConfigListener.
        if (response instanceof GuidanceBtnConfigResponse){
            handleBtnConfigResponse((GuidanceBtnConfigListener) delegate, (GuidanceBtnConfigResponse) response);
        }
    }

    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String cacheKey, Intent intent) {
        // The base handling runs first; the failure callback goes out only when the failed request
        // was a button-config one and a delegate was supplied.
        super.handleError(response, delegate, cacheKey, intent);

        if (response.getmRequest() instanceof GuidanceBtnConfigRequest) {
            if (delegate != null) {
                GuidanceBtnConfigListener listener = (GuidanceBtnConfigListener) delegate;
                listener.onBtnConfigFailed();
            }
        }
    }

    protected void handleBtnConfigResponse(GuidanceBtnConfigListener listener, GuidanceBtnConfigResponse response){
        // All three values are stored before the listener is told, so onBtnConfigLoaded can
        // already read them through the getters.
        loginLaterBtnConfig =  response.getmLoginLaterBtnConfigParam();
        skipBtnConfig = response.getmSkipBtnConfigParam();
        loginButtons = response.getmLoginButtons();
        if (listener != null){
            listener.onBtnConfigLoaded();
        }
    }
}
