/*
 * Captures an event name, count and JSON labels when the event is tracked, so the dispatcher can
 * run it later. When it runs, it adds one event log through the log manager, passing 0 as the
 * third argument and the JSON labels.
 */
package com.tencent.ibg.mobileanalytics.library.api;

import com.tencent.ibg.mobileanalytics.library.businesslogic.LogicManagerFactory;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicTask;

import org.json.JSONObject;

final class JsonEventTask extends LogicTask {
    final String eventName;
    final int count;
    final JSONObject params;

    JsonEventTask(String eventName, int count, JSONObject params){
        this.eventName = eventName;
        this.count = count;
        this.params = params;
    }

    @Override
    public void run() {
        LogicManagerFactory.getLogManager().addEventLog(eventName, count, 0, params);
    }
}
