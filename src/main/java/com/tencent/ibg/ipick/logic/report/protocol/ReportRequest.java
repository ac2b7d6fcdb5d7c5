/*
 * Builds a content report request from five strings: the item's id, content type, picture url,
 * report type and reason.
 */
package com.tencent.ibg.ipick.logic.report.protocol;

import com.tencent.ibg.ipick.logic.base.protocol.AppRequest;

public class ReportRequest extends AppRequest {

    // 要举报的内容的id
    private static final String PARAM_ID = "id";
    // 要举报的内容的type
    private static final String PARAM_TYPE = "type";
    // 要举报的内容的图片的url
    private static final String PARAM_PICTURE_URL = "picurl";
    // 要举报的内容的举报类型
    private static final String PARAM_REPORTTYPE = "reporttype";
    // 要举报的内容的留言
    private static final String PARAM_REASON = "reason";

    /**
     * Arguments map in order to the keys above; reportContentType goes under type and reportType
     * under reporttype, so the two are easy to swap.
     */
    public ReportRequest(String id, String reportContentType, String pictureUrl, String reportType, String reason) {
        addStringValue(PARAM_ID, id);
        addStringValue(PARAM_TYPE, reportContentType);
        addStringValue(PARAM_PICTURE_URL, pictureUrl);
        addStringValue(PARAM_REPORTTYPE, reportType);
        addStringValue(PARAM_REASON, reason);
    }
}
