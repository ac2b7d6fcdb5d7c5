/*
 * Carries an event name, count and label from AnalyticsApi.trackLabeledEvent, where the label-only
 * helpers pass a count of 0. When it runs, it adds one event log with that label, passing 0 as the
 * third argument.
 */
package com.tencent.ibg.mobileanalytics.library.api;

import com.tencent.ibg.mobileanalytics.library.businesslogic.LogicManagerFactory;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicTask;

final class LabeledEventTask extends LogicTask {
    final String eventName;
    final int count;
    final String label;


    LabeledEventTask(String eventName, int count, String label) {
        this.eventName = eventName;
        this.count = count;
        this.label = label;
    }

    @Override
    public void run() {
        LogicManagerFactory.getLogManager().addEventLog(eventName, count, 0, label);
    }
}
