/*
 * Task dispatched by AnalyticsApi.startSession; when it runs, it adds a launch log through the log
 * manager from LogicManagerFactory.
 */
package com.tencent.ibg.mobileanalytics.library.api;

import com.tencent.ibg.mobileanalytics.library.businesslogic.LogicManagerFactory;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicTask;

final class StartSessionTask extends LogicTask {
    @Override
    public void run() {
        LogicManagerFactory.getLogManager().addLaunchLog();
    }
}
