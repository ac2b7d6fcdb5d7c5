/*
 * Carries a view name from AnalyticsApi.trackPageView; when it runs, it adds a page-view end log
 * for that name through the log manager.
 */
package com.tencent.ibg.mobileanalytics.library.api;

import com.tencent.ibg.mobileanalytics.library.businesslogic.LogicManagerFactory;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicTask;

final class PageViewTask extends LogicTask {
    final String pageName;

    PageViewTask(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void run() {
        LogicManagerFactory.getLogManager().addPageViewEndLog(pageName);
    }
}
