/*
 * Records analytics logs into per-type stores and uploads the stored event logs to the report URL.
 * Each add method first passes allowReportLevel, which checks the app key and report level and
 * advances midCounter. It then writes through the matching DAO and calls onLogAdded, which trims
 * the store and applies the upload policy. upload builds a JSON body of header plus event logs,
 * remembers their keys in pendingPks and queues a request with this object as listener. onSuccess
 * deletes those keys and onFailure counts the failure, and the uploading flag keeps one request in
 * flight until a callback clears it.
 */
package com.tencent.ibg.mobileanalytics.library.businesslogic.log.logic.impl;

import com.tencent.ibg.mobileanalytics.library.network.NetworkRequest;
import com.tencent.ibg.mobileanalytics.library.network.RequestQueue;
import com.tencent.ibg.mobileanalytics.library.network.Response;
import com.tencent.ibg.mobileanalytics.library.network.ResponseListener;
import com.tencent.ibg.mobileanalytics.library.businesslogic.DaoManagerByName;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.logic.LogLogicManager;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.BaseLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportLevel;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EMobReportPolicy;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.EventLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.LaunchLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewEndLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.PageViewLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.ReportConfig;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.TerminalLog;
import com.tencent.ibg.mobileanalytics.library.businesslogic.log.module.DeviceInfo;
import com.tencent.ibg.mobileanalytics.library.commonlogic.exception.DaoManagerException;
import com.tencent.ibg.mobileanalytics.library.commonlogic.logicmanager.impl.LogicManagerImpl;
import com.tencent.ibg.mobileanalytics.library.util.AnalyticsConfig;
import com.tencent.ibg.mobileanalytics.library.util.Logger;
import com.tencent.ibg.mobileanalytics.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传action实现
 */
public class LogLogicManagerImpl extends LogicManagerImpl implements ResponseListener, LogLogicManager {
    //记录了本次上传了的pks
    protected List<String> pendingPks = new ArrayList<String>();
    //记录了当前最大的pk
    protected int midCounter = -1;
    //记录重复发送请求
    protected boolean uploading = false;
    //记录上次上传失败的次数
    protected int failedTimes = 0;

    /**
     * Builds the body as {header, data}, and data holds only event-store logs. pendingPks is
     * cleared first and refilled with each fetched log's key, so it matches the most recent build.
     */
    public JSONObject buildUploadData() {
        // 仅输出未初始化的提示，不影响数据组装
        isSdkInitialized();
        JSONObject uploadData = new JSONObject();
        List<EventLog> logs = null;
        pendingPks.clear();
        try {
            //重新设置时间戳
            DeviceInfo.getInstance().setTimestamp(System.currentTimeMillis() / 1000);
            // 添加Header
            uploadData.put("header", DeviceInfo.getInstance().toJsonObject());

            // 添加Log
            JSONArray logArray = new JSONArray();
            // The array is attached before it is filled; org.json keeps the reference, so the
            // later puts still show up in the body.
            uploadData.put("data", logArray);
            try {
                // On a DAO failure logs stays null and the body carries an empty data array, which
                // upload treats as nothing to send.
                logs = DaoManagerByName.getEventLogDao().findAll();
            } catch (DaoManagerException e) {
                e.printStackTrace();
            }
            if (logs != null) {
                for (BaseLog log : logs) {
                    JSONObject logEntry = log.getJsonObject();
                    if (logEntry != null) {
                        logArray.put(logEntry);
                    }
                    // The key is recorded even when getJsonObject returns null, so a log left out
                    // of the body is still deleted after a successful upload.
                    pendingPks.add(log.getPK());
                }
            }
        } catch (JSONException e) {
            // A JSONException returns a partly built body, and the keys gathered so far stay in
            // pendingPks.
            e.printStackTrace();
        }
        return uploadData;
    }

    /**
     * Deletes only the keys from the last buildUploadData, so logs added while the request was
     * running stay stored. Resetting midCounter to -1 makes the next allowReportLevel recount from
     * the store.
     */
    public void deleteUploadedLogs() {
        try {
            logDebug(String.format("delete %s log", DaoManagerByName.getEventLogDao().deleteByPKs(pendingPks)));
            midCounter = -1;
        } catch (DaoManagerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传已保存的log；未初始化、失败次数过多或正在上传时不上传
     */
    public synchronized void upload() {
        if (!isSdkInitialized()) {
            return;
        }
        // The comparison is strict: with batchSize 5, five failures still allow an attempt and the
        // sixth stops uploads. failedTimes is reset only in onSuccess.
        if (this.failedTimes > AnalyticsConfig.batchSize) {
            logDebug("Too more failed times. The log-upload is closed");
            return;
        }
        // 防止没有完成上次的上传再次发送请求到服务器
        if (this.uploading) {
            logDebug("the upload is processing, cancel repeated upload");
            return;
        }
        // The flag is set before the body is built. Any return after this point that sends no
        // request must clear it, as the empty-data branch does.
        uploading = true;
        // 上传的数据
        JSONObject uploadData = buildUploadData();
        JSONArray logArray = null;
        try {
            logArray = uploadData.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No request is queued here, so no callback will clear the flag and it is reset directly.
        if (logArray == null || logArray.length() == 0) {
            logDebug("empty data, cancel upload");
            uploading = false;
            return;
        }
        // 上传URL
        String data = uploadData.toString();
        String url = ReportConfig.getInstance().getReportUrl();
        // Passing this as listener routes the result to onSuccess or onFailure, which end the
        // cycle by clearing uploading.
        NetworkRequest request = new NetworkRequest(url, 2, this);
        request.addParam("data", data);
        RequestQueue.getInstance().add(request);
        logDebug(String.format("start upload log: %s", data));
    }

    /**
     * Deletes the sent event logs by their pending keys, reopens uploading and clears the failure
     * count.
     */
    @Override
    public void onSuccess(Response response, String responseBody) {
        logDebug(String.format("upload log success:%s", responseBody));

        //delete了多少个log
        deleteUploadedLogs();
        uploading = false;
        failedTimes = 0;
    }

    /**
     * The stored logs are kept, so the next upload sends them again along with newer ones.
     */
    @Override
    public void onFailure(Response error) {
        logDebug("upload log fail");
        uploading = false;
        failedTimes += 1;
    }

    /**
     * The log add to log dao only when the sdk is initialized and the report level enabled.<br/>
     * And increase the midCounter.<br/>
     * <br/>
     * the method return whether the midCounter changed.
     */
    protected boolean allowReportLevel(EMobReportLevel level) {
        if (!isSdkInitialized()) {
            return false;
        }
        if (!ReportConfig.getInstance().isLevelEnabled(level)) {
            logDebug(String.format("according to the report level, no %s log add", level.name()));
            return false;
        }
        // After a reset the counter restarts from the event-store count instead of incrementing.
        // For example, 3 stored events give 3, and the next accepted log of any type makes it 4.
        // The count comes from the event store even for launch, terminal and page view logs.
        if (midCounter < 0) {
            midCounter = DaoManagerByName.getEventLogDao().count();
        } else {
            midCounter += 1;
        }
        return true;
    }

    /**
     * Trimming runs before the policy check, so after a trim the MaxLogNum threshold is compared
     * against a midCounter of -1.
     */
    protected void onLogAdded(BaseLog log) {
        logDebug(String.format("add log: %s", log.getJsonObject()));
        this.trimLogsIfFull();
        this.checkUploadPolicy();
    }

    //Event Log
    @Override
    public void addEventLog(String key, int events, int duration, String label) {
        JSONObject jsonAttributes = null;
        // When StringUtils.isEmpty accepts the label, no attribute object is built and the event
        // carries no attributes.
        if (!StringUtils.isEmpty(label)) {
            jsonAttributes = new JSONObject();
            try {
                jsonAttributes.put("label", label);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.addEventLog(key, events, duration, jsonAttributes);
    }

    @Override
    public void addEventLog(String key, int events, int duration, JSONObject jsonAttributes) {
        if (!allowReportLevel(EMobReportLevel.Event)) {
            return;
        }
        EventLog eventLog = new EventLog(key, events, duration);
        // The mid is the counter value that allowReportLevel has just advanced, taken before the
        // log is written to the store.
        eventLog.setmMid(midCounter);
        if (jsonAttributes != null) {
            eventLog.setmJsonAttribute(jsonAttributes);
        }
        try {
            DaoManagerByName.getEventLogDao().createOrUpdate(eventLog);
        } catch (DaoManagerException e) {
            // A store failure is only logged: onLogAdded still runs and midCounter stays advanced.
            Logger.error("LogLogicManager", "addEventLog DaoManagerException", e);
        }
        // 监听log数量的变化，进行相应的数据存储工作
        this.onLogAdded(eventLog);
    }

    //Launch Log
    @Override
    public void addLaunchLog() {
        // The Startup upload runs before the level check and before this launch log is stored, so
        // it sends logs that were already stored. It runs even when the Basic level is off.
        if (ReportConfig.getInstance().isPolicyEnabled(EMobReportPolicy.Startup)) {
            // 启动上传
            upload();
        }
        if (!allowReportLevel(EMobReportLevel.Basic)) {
            return;
        }
        LaunchLog launchLog = new LaunchLog();
        launchLog.setmMid(midCounter);
        try {
            DaoManagerByName.getLaunchLogDao().createOrUpdate(launchLog);
        } catch (DaoManagerException e) {
            Logger.error("LogLogicManager", "addLaunchLog DaoManagerException", e);
        }
        this.onLogAdded(launchLog);
    }

    //Terminal Log
    @Override
    public void addTerminalLog() {
        if (!allowReportLevel(EMobReportLevel.Basic)) {
            return;
        }
        TerminalLog terminalLog = new TerminalLog();
        terminalLog.setmMid(midCounter);
        try {
            DaoManagerByName.getTerminalLogDao().createOrUpdate(terminalLog);
        } catch (DaoManagerException e) {
            Logger.error("LogLogicManager", "addTerminalLog DaoManagerException", e);
        }

        // 监听log数量的变化，进行相应的数据存储工作
        this.onLogAdded(terminalLog);
    }

    //PageViewLog
    @Override
    public void addPageViewLog(String page, int duration) {
        if (!allowReportLevel(EMobReportLevel.PageView)) {
            return;
        }
        // 添加PageViewLog
        PageViewLog pageViewLog = new PageViewLog(page, duration);
        pageViewLog.setmMid(midCounter);
        try {
            // 持久保存
            DaoManagerByName.getPageViewLogDao().createOrUpdate(pageViewLog);
        } catch (DaoManagerException e) {
            Logger.error("LogLogicManager", "addPageViewLog DaoManagerException", e);
        }

        // 监听log数量的变化，进行相应的数据存储工作
        this.onLogAdded(pageViewLog);
    }

    @Override
    public void addPageViewEndLog(String page) {
        if (!allowReportLevel(EMobReportLevel.PageView)) {
            return;
        }
        // Page view end logs are stored with a duration of 0.
        PageViewEndLog pageViewEndLog = new PageViewEndLog(page, 0);
        pageViewEndLog.setmMid(midCounter);
        // 添加到Dao中
        try {
            //持久保存
            DaoManagerByName.getPageViewEndLogDao().createOrUpdate(pageViewEndLog);
        } catch (DaoManagerException e) {
            Logger.error("LogLogicManager", "addPageViewEndLog DaoManagerException", e);
        }
        // 监听log数量的变化，进行相应的数据存储工作
        this.onLogAdded(pageViewEndLog);
    }

    /**
     * With RealTime on, every accepted log triggers upload. Otherwise MaxLogNum compares
     * midCounter, not a fresh store count, with the threshold. The guards in upload still apply in
     * both cases.
     */
    protected void checkUploadPolicy() {
        boolean should = false;
        if (!should) {
            if (ReportConfig.getInstance().isPolicyEnabled(EMobReportPolicy.RealTime)) {
                should = true;
            }
        }
        if (!should) {
            if (ReportConfig.getInstance().isPolicyEnabled(EMobReportPolicy.MaxLogNum)) {
                int count = midCounter;
                should = ReportConfig.getInstance().isAboveThreshold(count);
                logDebug(String.format("check upload max log num %d/%d", count, ReportConfig.getInstance().getThreshold()));
            }
        }
        if (should) {
            upload();
        }
    }

    /**
     * Debug output is written only while ReportConfig reports logging enabled.
     */
    protected void logDebug(String message) {
        if (ReportConfig.getInstance().getEnabled()) {
            Logger.debug("LogLogicManager", message);
        }
    }

    /**
     * 判断当前log数量是否达到最大记录log数量,是就delete all
     */
    protected void trimLogsIfFull() {
        // Reaching maxRecords clears the whole event store, not only the oldest entries. For
        // example, with maxRecords 1000, a counter of 1000 triggers deleteAll. If the delete fails
        // the counter keeps its value, so the next accepted log tries again.
        if (midCounter >= AnalyticsConfig.maxRecords) {
            logDebug(String.format("current log num: %d, max saving log num:%d, clean log!!", midCounter, AnalyticsConfig
                    .maxRecords));
            try {
                DaoManagerByName.getEventLogDao().deleteAll();
                midCounter = -1;
            } catch (DaoManagerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here, initialized means only that DeviceInfo holds a valid app key. Every caller returns
     * early when this is false, except buildUploadData, which only logs the message.
     */
    protected boolean isSdkInitialized() {
        if (!DeviceInfo.getInstance().isAppKeyValid()) {
            logDebug("the TCMobileAnalyticsLibrary is not init yet, please set the appKey first!");
            return false;
        }
        return true;
    }

}
