/*
 * Requests sent through sendRequestWithIntent are split by kind. A modifying request is held back
 * while a token request that carries it goes out first, and the token response or token error then
 * decides how the original is sent. dispatchSuccess and dispatchError intercept token traffic
 * before the base dispatch. They resend the original through the superclass send, so it is not
 * wrapped again, and then drop the token operation. handleError adds a not-found toast, an error
 * screen for one detailed error code, and an analytics report whose URL is rebuilt from the
 * request parameters.
 */
package com.tencent.ibg.ipick.logic.base.logicmanager;

import android.content.Context;
import android.content.Intent;

import com.tencent.ibg.common.ToastHelper;
import com.tencent.ibg.commonlogic.error.DetailedLogicError;
import com.tencent.ibg.commonlogic.base.Operation;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.base.ProtocolLogicManager;
import com.tencent.ibg.commonlogic.protocol.BaseRequest;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.foundation.ApplicationHolder;
import com.tencent.ibg.ipick.R;
import com.tencent.ibg.ipick.analytics.AnalyticsTracker;
import com.tencent.ibg.ipick.logic.LogicManagerProvider;
import com.tencent.ibg.ipick.logic.ModifyRequestChecker;
import com.tencent.ibg.ipick.logic.account.protocol.GetTokenRequest;
import com.tencent.ibg.ipick.logic.account.protocol.GetTokenResponse;
import com.tencent.ibg.ipick.ui.activity.web.CommonErrorHandlerActivity;
import com.tencent.ibg.ipick.util.LocaleUtils;
import com.tencent.ibg.ipick.util.ProtocolConfigLoader;

import java.util.Iterator;
import java.util.Map;

/**
 * Base logic manager that fetches a write token before sending modifying requests.
 */
public abstract class BaseLogicManager extends ProtocolLogicManager {

    /**
     * Shared module-list manager, taken from the provider at construction and available to
     * subclasses.
     */
    protected ModuleListManager listManager = null;

    public BaseLogicManager() {
        super();
        listManager = LogicManagerProvider.getBaseLogicManager();
    }

    /**
     * The token request itself comes back through this method. It must not be classed as
     * modifying, or each pass would wrap it in yet another token request.
     */
    @Override
    protected void sendRequestWithIntent(BaseRequest request, final OperationDelegate delegate, String key, Intent intent) {
        if (ModifyRequestChecker.isModifyRequest(request)) {
            retryWithToken(request, delegate, key, intent);
        } else {
            super.sendRequestWithIntent(request, delegate, key, intent);
        }
    }

    /**
     * Token responses are consumed here and never reach the base dispatch, so the caller's
     * delegate is told only about the original request.
     */
    @Override
    protected void dispatchSuccess(ProtocolResponse response, Operation operation) {
        if (response instanceof GetTokenResponse) {
            handleTokenResponse((GetTokenResponse) response, operation);
        } else {
            super.dispatchSuccess(response, operation);
        }
    }

    /**
     * When fetching the token fails, the original request is still sent, without a token, instead
     * of the token error being reported.
     */
    @Override
    protected void dispatchError(ProtocolResponse response, Operation operation) {
        if (response.getmRequest() instanceof GetTokenRequest) {
            retryOriginalRequest(response, operation);
        } else {
            super.dispatchError(response, operation);
        }
    }

    protected void retryWithToken(BaseRequest baseRequest, final OperationDelegate operationDelegate, String key, Intent intent) {
        GetTokenRequest getTokenRequest = new GetTokenRequest(baseRequest);
        sendRequestWithIntent(getTokenRequest, operationDelegate, key, intent);
    }

    /**
     * Adds the token to the original request as writetoken and sends it with the token operation's
     * delegate, key and intent. With a null operation, the response is dropped and the original is
     * never sent.
     */
    protected void handleTokenResponse(GetTokenResponse getTokenResponse, Operation operation) {
        if (operation != null) {
            String token = getTokenResponse.getmToken();
            GetTokenRequest getTokenRequest = (GetTokenRequest) getTokenResponse.getmRequest();
            BaseRequest baseRequest = getTokenRequest.getmOriginalRequest();
            baseRequest.addStringValue("writetoken", token);
            // Calls the superclass send, which skips the modify check. Going through this class's
            // own send would fetch another token for the same request again and again.
            super.sendRequestWithIntent(baseRequest, operation.getDelegate(), operation.getKey(), operation.getIntent());
            // The token operation is finished once the original has been sent, so it is removed
            // from the tracked operations.
            removeOperation(operation.getId());
        }
    }

    protected void retryOriginalRequest(ProtocolResponse response, Operation operation) {
        if (operation != null) {
            GetTokenRequest getTokenRequest = (GetTokenRequest) response.getmRequest();
            // Sends directly through the superclass so the original, now without a token, is not
            // routed into another token fetch.
            super.sendRequestWithIntent(getTokenRequest.getmOriginalRequest(), operation.getDelegate(), operation.getKey(), operation.getIntent());
            removeOperation(operation.getId());
        }
    }

    /**
     * Runs three separate steps for each error: a toast when the error code is 404, an error
     * screen when a detailed error carries code -1002, and an analytics report in every case.
     */
    @Override
    protected void handleError(ProtocolResponse response, OperationDelegate delegate, String key, Intent intent) {
        final Context context = ApplicationHolder.getApplication().getApplicationContext();
        if (response != null && response.getmError().getErrcode() == 404) {
            // The not-found message is filled in with the protocol name from the config loader.
            ToastHelper.show(ApplicationHolder.getApplication(), String.format(LocaleUtils.getString(R.string.request_not_found_error), ProtocolConfigLoader.getProtocolName()));
        }
        if (delegate != null) {
            // The error screen opens only when a delegate exists and the error is a
            // DetailedLogicError. NEW_TASK is set because the launch uses the application context,
            // not an activity.
            if (response.getmError() instanceof DetailedLogicError) {
                if (response.getErrorCode() == -1002) {
                    Intent mIntent = new Intent(context, CommonErrorHandlerActivity.class);
                    mIntent.putExtra("KEY_ERROR_RESPONSE_CODE",  response.getErrorCode());
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }
        }

        // The report sends the error code as text, the URL with its parameters appended, the
        // request name and the error message.
        String errorCode = response.getErrorCode() + "";
        String originalUrl = response.getmRequest().getUrl();
        String resultUrl = appendQueryString(originalUrl, response.getmRequest());

        String appName = response.getmRequest().getmRequestName();
        String errorMsg = response.getmError().getMessage();

        AnalyticsTracker.getInstance().reportRequestError(errorCode, resultUrl, appName, errorMsg);
    }

    /**
     * Rebuilds a query-style URL for reporting. Entries become key=value pairs joined by &, with ?
     * before the first, in the map's iteration order, and values are not encoded. Example: /a with
     * {x=1, y=2} gives /a?x=1&y=2. A null or empty map returns the URL unchanged.
     */
    protected String appendQueryString(String originalUrl, BaseRequest request) {
        if (request.getmDataDict() != null && request.getmDataDict().size() > 0) {
            String urlParam = "";
            Iterator iterator = request.getmDataDict().entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String)entry.getKey();
                String value = (String)entry.getValue();
                if (urlParam.length() > 0) {
                    urlParam += "&";
                }else{
                    urlParam += "?";
                }
                urlParam += key + "=" + value;
            }
            originalUrl = originalUrl + urlParam;
        }
        return originalUrl;
    }
}
