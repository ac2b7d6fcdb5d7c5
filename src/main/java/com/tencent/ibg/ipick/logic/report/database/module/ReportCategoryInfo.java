/*
 * Holds one report category read from a JSON object: its report type, display name, text-input
 * flag and text limit. It also holds a selection flag that the JSON never sets and that starts
 * false. The no-argument constructor leaves every field at its default so the setters can fill it.
 */
package com.tencent.ibg.ipick.logic.report.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class ReportCategoryInfo {
    /**
     * Set only through setmSelected; the JSON constructor leaves it false.
     */
    private boolean mSelected = false;

    private String mReportType;
    private String mName;
    private int mInputFlag;
    private int mInputTextNum;

    public ReportCategoryInfo() {
    }

    /**
     * Reads the keys reporttype, name, textinput and textlimitnum through JsonUtil, so what a
     * missing key produces depends on JsonUtil's defaults.
     */
    public ReportCategoryInfo(JSONObject json) {
        setmReportType(JsonUtil.getString(json, "reporttype"));
        setmName(JsonUtil.getString(json, "name"));
        setmInputFlag(JsonUtil.getInt(json, "textinput"));
        setmInputTextNum(JsonUtil.getInt(json, "textlimitnum"));
    }

    public boolean ismSelected() {
        return mSelected;
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public String getmReportType() {
        return mReportType;
    }

    public void setmReportType(String mReportType) {
        this.mReportType = mReportType;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public int getmInputFlag() {
        return mInputFlag;
    }

    public void setmInputFlag(int mInputFlag) {
        this.mInputFlag = mInputFlag;
    }

    public int getmInputTextNum() {
        return mInputTextNum;
    }

    public void setmInputTextNum(int mInputTextNum) {
        this.mInputTextNum = mInputTextNum;
    }
}
