/*
 * Parses a finish-share reply into a type string and an integer result, both forwarded to
 * onShareFinished.
 */
package com.tencent.ibg.ipick.logic.share.protocol;

import com.tencent.ibg.common.JsonUtil;
import com.tencent.ibg.ipick.logic.base.protocol.BaseAppResponse;

import org.json.JSONObject;

public class ShareFinishActionResponse extends BaseAppResponse {
    protected String mType;
    /**
     * The result stays 2 unless parsing finds a value.
     */
    protected int mResult = 2;

    @Override
    protected void parseJsonData(JSONObject jsonData) {
        mType = JsonUtil.getString(jsonData, "type");
        JSONObject infoObject = JsonUtil.getJSONObject(jsonData,"info");
        // The result is read only from an "info" object and only when the type is "feeds"; any
        // other type, a missing info object or a missing result key leaves 2.
        if (infoObject != null && mType.equals("feeds")) {
            mResult = JsonUtil.getInt(infoObject, "result",2);
        }
    }

    public String getmType() {
        return mType;
    }

    public int getmResult() {
        return mResult;
    }
}
