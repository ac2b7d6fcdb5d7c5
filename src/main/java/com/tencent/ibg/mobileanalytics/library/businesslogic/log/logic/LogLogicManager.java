/*
 * Declares the calls that record launch, terminal, page view start and end, and event logs for
 * later upload.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.logic;

import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.LogicManager;

import org.json.JSONObject;

/**
 * 抽取Log打点上传的业务逻辑
 * 
 */
public interface LogLogicManager extends LogicManager {
    void addLaunchLog();

    void addPageViewEndLog(String page);

    void addPageViewLog(String page, int duration);

    /**
     * In the implementation, this label form builds a label attribute and delegates to the
     * JSONObject form.
     */
    void addEventLog(String eventKey, int events, int duration, String label);

    void addEventLog(String eventKey, int events, int duration, JSONObject jsonObject);

    void addTerminalLog();
}
