/*
 * Holds an app update description (force flag, version, changelog and download URL), filled either
 * from explicit values or from a server JSON object whose raw text is also kept.
 */
package com.tencent.ibg.ipick.logic.setting.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

public class UpdateInfo {
    protected Boolean mIsforce; //是否强制升级
    protected String mVersion; //版本号
    protected String mChangelog; //升级内容
    protected String mDownloadUrl; //升级下载地址
    /**
     * Raw JSON text of the source object; only the JSON constructor sets it, so it stays null for
     * objects built from explicit values.
     */
    protected String mUpdateInfoString;

    public UpdateInfo(Boolean isforce,String version,String changeLog,String downloadUrl){
       this.mIsforce = isforce;
       this.mVersion = version;
       this.mChangelog = changeLog;
       this.mDownloadUrl = downloadUrl;
    }

    public UpdateInfo(JSONObject jsonObject) {
        mUpdateInfoString = jsonObject.toString();
        mIsforce = JsonUtil.getBoolean(jsonObject, "isforce");
        mVersion = JsonUtil.getString(jsonObject, "version");
        mChangelog = JsonUtil.getString(jsonObject, "changelog");
        // The download URL is read from the "link" key, not from a key named after the field.
        mDownloadUrl = JsonUtil.getString(jsonObject, "link");
    }

    public String getUpdateInfoString() {
        return mUpdateInfoString;
    }

    public Boolean getmIsforce() {
        return mIsforce;
    }

    public String getmVersion() {
        return mVersion;
    }

    public String getmChangelog() {
        return mChangelog;
    }

    public String getmDownloadUrl() {
        return mDownloadUrl;
    }

}
