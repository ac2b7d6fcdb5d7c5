/*
 * Carries an event name and count from AnalyticsApi.trackEvent; when it runs, it adds an event log
 * with no label.
 */
package com.tencent.ibg.mobileanalytics.library.api;

import com.tencent.ibg.mobileanalytics.library.businesslogic.LogicManagerFactory;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicTask;

final class ReportEventTask extends LogicTask {
    final String eventName;
    final int count;

    ReportEventTask(String eventName, int count) {
        this.eventName = eventName;
        this.count = count;
    }

    @Override
    public void run() {
        // The cast of null to String selects the label overload of addEventLog rather than the
        // JSONObject one.
        LogicManagerFactory.getLogManager().addEventLog(eventName, count, 0, (String) null);
    }

}
