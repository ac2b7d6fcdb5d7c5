package com.tencent.ibg.ipick.logic.banner.database.module;

import com.tencent.ibg.common.JsonUtil;

import org.json.JSONObject;

/**
 * One banner of a banner area: a picture and the JSON action run when it is tapped. Kept in
 * memory only; BannerArea stores the raw list JSON.
 */
public class Banner {

    protected String mPicUrl;

    protected String mAction;

    public Banner(JSONObject jsonObject) {
        mPicUrl = JsonUtil.getString(jsonObject, "picurl");
        mAction = JsonUtil.getString(jsonObject, "action");
    }

    public String getmPicUrl() {
        return mPicUrl;
    }

    public String getAction() {
        return mAction;
    }
}
