/*
 * Operations for loading report categories and sending reports or feedback; each takes a language
 * and a callback for the outcome.
 */
package com.tencent.ibg.ipick.logic.report.manager;

public interface ReportOperations {
    public void requestReportCategories(String language, ReportCategoryCallback reportCategoryCallback);
    public void submitReport(String language, String reason, String desc, String refId, String refType, ReportCallback reportCallback);
    public void submitFeedBack(String language, String feedback, FeedBackCallback feedBackCallback);
}
