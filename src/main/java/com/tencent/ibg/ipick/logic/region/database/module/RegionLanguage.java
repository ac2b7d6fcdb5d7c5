package com.tencent.ibg.ipick.logic.region.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

/**
 * One entry of a city's "languagelist": the language id (the locale tag saved on a region switch)
 * and its display name.
 */
public class RegionLanguage {
    protected String mId;
    protected String mName;

    public RegionLanguage(JSONObject jsonObject) {
        mId = JsonUtil.getString(jsonObject, "id");
        mName = JsonUtil.getString(jsonObject, "name");
    }

    public String getmId() {
        return mId;
    }

    public String getmName() {
        return mName;
    }
}
