/*
 * Sends report-category, report and feedback requests and routes each reply back to the delegate
 * passed with it. Each public method wraps its arguments in a request and hands it to
 * sendRequestWithDelegate; the base manager later calls handleSuccess or handleError, which pick a
 * handler by response or request type and cast the delegate to the matching callback. A successful
 * category load also replaces the cached category list, tagged with the request language.
 */
package com.tencent.ibg.ipick.logic.report.manager;

import android.content.Intent;

import com.tencent.ibg.common.Logger;
import com.tencent.ibg.commonlogic.base.OperationDelegate;
import com.tencent.ibg.commonlogic.protocol.ProtocolResponse;
import com.tencent.ibg.ipick.logic.base.logicmanager.BaseLogicManager;
import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;
import com.tencent.ibg.ipick.logic.config.service.NamedListHolder;
import com.tencent.ibg.ipick.logic.report.database.module.ReportCategoryInfo;
import com.tencent.ibg.ipick.logic.report.protocol.FeedBackRequest;
import com.tencent.ibg.ipick.logic.report.protocol.FeedBackResponse;
import com.tencent.ibg.ipick.logic.report.protocol.ReportCategoryRequest;
import com.tencent.ibg.ipick.logic.report.protocol.ReportCategoryResponse;
import com.tencent.ibg.ipick.logic.report.protocol.ReportRequest;
import com.tencent.ibg.ipick.logic.report.protocol.ReportResponse;

import java.util.List;

public class ReportManager extends BaseLogicManager implements ReportOperations {
    /**
     * Last loaded category list together with the language it was loaded for; null until the first
     * category response succeeds, and replaced rather than merged on each later one.
     */
    protected NamedListHolder<ReportCategoryInfo> cache;
    @Override
    public void requestReportCategories(String language, ReportCategoryCallback reportCategoryCallback) {
        sendRequestWithDelegate(new ReportCategoryRequest(language), reportCategoryCallback);
    }

    @Override
    public void submitReport(String language, String reason, String desc, String refId, String refType, ReportCallback reportCallback) {
        sendRequestWithDelegate(new ReportRequest(language, reason, desc, refId, refType), reportCallback);
    }

    @Override
    public void submitFeedBack(String language, String feedback, FeedBackCallback feedBackCallback) {
        sendRequestWithDelegate(new FeedBackRequest(language,feedback),feedBackCallback);
    }

    @Override
    protected void handleSuccess(ProtocolResponse protocolResponse, OperationDelegate delegate, String deliverMsgs, Intent needNotifyIntent) {
        if (protocolResponse instanceof ReportCategoryResponse) {
            handleReportCategoryResponse((ReportCategoryResponse) protocolResponse, (ReportCategoryCallback) delegate, deliverMsgs, needNotifyIntent);
        } else if (protocolResponse instanceof ReportResponse) {
            handleReportResponse((ReportResponse) protocolResponse, (ReportCallback) delegate, deliverMsgs, needNotifyIntent);
        } else if (protocolResponse instanceof FeedBackResponse) {
            handleFeedBackResponse((FeedBackResponse) protocolResponse, (FeedBackCallback) delegate, deliverMsgs, needNotifyIntent);
        }
    }

    @Override
    protected void handleError(ProtocolResponse protocolResponse, OperationDelegate delegate, String s, Intent intent) {
        // The base handling runs first; dispatch then goes by the request attached to the
        // response, and each branch logs the error code before calling the failure method,
        // skipping both when the delegate is null.
        super.handleError(protocolResponse, delegate, s, intent);
        if (protocolResponse.getmRequest() instanceof ReportCategoryRequest ) {
            if (delegate != null) {
                Logger.d("ReportManager", "ReportCategoryRequest error Code" + protocolResponse.getErrorCode());
                ((ReportCategoryCallback)delegate).onCategoriesLoadFailed();
            }
        } else if (protocolResponse.getmRequest() instanceof ReportRequest) {
            if (delegate != null) {
                Logger.d("ReportManager", "ReportRequest error Code" + protocolResponse.getErrorCode());
                ((ReportCallback)delegate).onFailure();
            }
        } else if (protocolResponse.getmRequest() instanceof FeedBackRequest) {
            if (delegate != null) {
                Logger.d("ReportManager", "FeedBackRequest error Code" + protocolResponse.getErrorCode());
                ((FeedBackCallback)delegate).onFailure();
            }
        }
    }

    /**
     * Success carries no data from the response; only the callback is told.
     */
    private void handleFeedBackResponse(FeedBackResponse feedBackResponse, FeedBackCallback feedBackCallback, String s, Intent intent) {
        if(feedBackCallback != null) {
            feedBackCallback.onSuccess();
        }
    }

    private void handleReportResponse(ReportResponse reportResponse, ReportCallback reportCallback, String s, Intent intent) {
        if(reportCallback != null) {
            reportCallback.onSuccess();
        }
    }

    /**
     * The language is read back from the originating request so the cache records which language
     * these categories belong to; a later load in another language replaces the whole cache.
     */
    private void handleReportCategoryResponse(ReportCategoryResponse reportCategoryResponse, ReportCategoryCallback reportCategoryCallback, String s, Intent intent) {
        List<ReportCategoryInfo> list = reportCategoryResponse.getmReportCategoryInfoList();
        String language = ((AppRequest) reportCategoryResponse.getmRequest()).getmRequestLanguage();
        cache = new NamedListHolder<ReportCategoryInfo>(language);
        cache.setItems(list);

        // The cache is updated even when no callback was supplied.
        if(reportCategoryCallback != null) {
            reportCategoryCallback.onSuccess(list);
        }
    }


}
